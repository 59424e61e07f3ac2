package app.socket;

import java.nio.channels.SocketChannel;

/**
 * SocketChannel处理接口<br>
 * 用于{@link SocketChannel}有消息到来时的回调处理<br>
 */
@FunctionalInterface
public interface ChannelHandler {

	/**
	 * 处理消息
	 *
	 * @param client ：处理的客户端的SocketChannel
	 */
	void handle(SocketChannel client);

}
