/*
 * Non-blocking NIO client. The constructor connects and registers the channel for READ on its own
 * selector. listen then loops over ready keys and passes each readable channel to the
 * ChannelHandler, so setHandler must come first. listenAsync runs that loop on a hutool pool
 * thread, while write sends on the calling thread.
 */
package app.socket;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.socket.SocketRuntimeException;

import cn.hutool.core.thread.ThreadUtil;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

import cn.hutool.core.io.IoUtil;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

/**
 * NIO的客户端
 */
public class SocketClient implements Closeable {
	public static final Log LOG = LogFactory.get();

	public SocketChannel channel;
	public Selector selector;
	public ChannelHandler handler;

	/**
	 * 构造
	 * @param host 服务端地址
	 * @param port 服务端端口
	 */
	public SocketClient(String host, int port) {
		this(new InetSocketAddress(host, port));
	}

	/**
	 * 构造
	 * @param socketAddress 服务地址
	 */
	public SocketClient(InetSocketAddress socketAddress) {
		connect(socketAddress);
	}

	/**
	 * 开始监听（轮询）
	 * @throws IOException IO异常
	 */
	public final void listen() throws IOException {
		// The loop ends once the selector is closed or select returns 0, for example after a
		// wakeup.
		while (selector.isOpen() && selector.select() != 0) {
			final Set<SelectionKey> selectionKeys = selector.selectedKeys();
			final Iterator<SelectionKey> iterator = selectionKeys.iterator();
			while (iterator.hasNext()) {
				dispatch(iterator.next());
				// Removing the key is required because the selector does not clear its
				// selected-key set itself; otherwise the key would be dispatched again.
				iterator.remove();
			}
		}
	}

	/**
	 * 获得用于数据操作的{@link SocketChannel}
	 *
	 * @return SocketChannel
	 */
	public SocketChannel getChannel() {
		return this.channel;
	}

	@Override
	public void close() {
		IoUtil.close(this.selector);
		IoUtil.close(this.channel);
	}

	/**
	 * 根据{@link SelectionKey} 的绑定类型处理消息
	 *
	 * @param key SelectionKey
	 */
	public final void dispatch(SelectionKey key) {
		if (key.isReadable()) {
			SocketChannel channel = (SocketChannel) key.channel();
			try {
				handler.handle(channel);
			} catch (Exception e) {
				// A null handler or a handler failure escapes as SocketRuntimeException and ends
				// listen.
				throw new SocketRuntimeException(e);
			}
		}
	}

	/**
	 * 连接到远程服务器
	 *
	 * @param socketAddress 服务端地址
	 * @return this
	 */
	public SocketClient connect(InetSocketAddress socketAddress) {
		try {
			this.channel = SocketChannel.open();
			this.channel.configureBlocking(false);
			this.channel.connect(socketAddress);
			this.selector = Selector.open();
			this.channel.register(selector, SelectionKey.OP_READ);

			// Spins on finishConnect, keeping the calling thread busy until the connection
			// completes or fails with an IOException.
			while (!this.channel.finishConnect()) {
				// 不断检查是否连接完成
			}
		} catch (IOException e) {
			// Releases any selector or channel opened so far before rethrowing unchecked.
			close();
			throw new IORuntimeException(e);
		}
		return this;
	}

	/**
	 * 异步监听并使用{@link #setHandler(ChannelHandler)} 中设置的处理器处理消息
	 */
	public void listenAsync() {
		ThreadUtil.execute(() -> {
			try {
				SocketClient.this.listen();
			} catch (IOException e) {
				// Only IOException is logged here; runtime exceptions from dispatch are not caught
				// by this block.
				SocketClient.LOG.error("Listen failed", e);
			}
		});
	}

	/**
	 * 设置{@link ChannelHandler}，用于数据读取后处理
	 *
	 * @param handler {@link ChannelHandler}
	 * @return this
	 */
	public SocketClient setHandler(ChannelHandler handler) {
		this.handler = handler;
		return this;
	}

	/**
	 * 写出数据
	 *
	 * @param messages 消息
	 * @return this
	 */
	public SocketClient write(ByteBuffer... messages) {
		try {
			// Writes the buffers in order in one gathering call on the non-blocking channel.
			this.channel.write(messages);
		} catch (IOException e) {
			throw new IORuntimeException(e);
		}
		return this;
	}
}
