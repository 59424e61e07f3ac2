/*
 * Accepts one pending client on a server channel and registers it, non-blocking, for READ on the
 * owning SocketServer's selector, so later data arrives there as readable keys.
 */
package app.socket;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.socket.nio.Operation;

import java.io.IOException;
import java.nio.channels.CompletionHandler;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import cn.hutool.log.StaticLog;

/**
 * 服务端接收连接处理器
 */
public class AcceptHandler implements CompletionHandler<ServerSocketChannel, SocketServer> {

	@Override
	public void completed(ServerSocketChannel serverSocketChannel, SocketServer socketServer) {
		SocketChannel clientChannel;
		try {
			clientChannel = serverSocketChannel.accept();
			// A non-blocking accept returns null when no connection is pending; then nothing is
			// registered.
			if (null == clientChannel) {
				return;
			}
			StaticLog.debug("Client [{}] accepted.", clientChannel.getRemoteAddress());
		} catch (IOException e) {
			// Accept I/O failures are only logged through failed.
			failed(e, socketServer);
			return;
		}
		SocketChannelUtil.register(socketServer.getSelector(), clientChannel, Operation.READ);
	}

	@Override
	public void failed(Throwable exc, SocketServer socketServer) {
		StaticLog.error(exc);
	}
}
