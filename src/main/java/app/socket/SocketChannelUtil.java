package app.socket;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.socket.nio.Operation;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.Selector;

/**
 * SocketChannel工具类<br>
 * 实现简单的SocketChannel注册
 *
 * @see SocketChannelUtil#register(Selector, SelectableChannel, Operation)
 */
public class SocketChannelUtil {

	/**
	 * {@link Selector}注册{@link SelectableChannel} 并绑定{@link Operation}事件<br>
	 * 非阻塞调用{@link SelectableChannel#configureBlocking(boolean)}，并注册事件
	 *
	 * @param selector      {@link Selector}
	 * @param client        {@link SelectableChannel},接受客户端连接建立SocketChannel
	 * @param operation     绑定事件
	 */
	public static void register(Selector selector, SelectableChannel client, Operation operation) {
		// A null channel is ignored silently, which covers accept returning null when no
		// connection is pending.
		if (null == client) { return; }
		try {
			// Registering with a selector requires non-blocking mode. An IOException from either
			// call is rethrown unchecked.
			client.configureBlocking(false);
			client.register(selector, operation.getValue());
		} catch (IOException e) {
			throw new IORuntimeException(e);
		}
	}
}
