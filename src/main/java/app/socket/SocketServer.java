/*
 * Single-threaded NIO server: bind opens a non-blocking server channel registered for ACCEPT, and
 * listen loops over ready keys on one selector. Accept keys go to the shared AcceptHandler, which
 * registers each new client for READ on this same selector. Readable keys go to the ChannelHandler
 * set through setHandler. start and runLoop block the calling thread.
 */
package app.socket;

import cn.hutool.core.io.IORuntimeException;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

import cn.hutool.core.io.IoUtil;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

/**
 * NIO服务端封装，用于实现非阻塞模式的Socket
 */
public class SocketServer implements Closeable {
	public static final Log LOG = LogFactory.get();

	/**
	 * AcceptHandler holds no state, so one shared instance serves every server.
	 */
	public static final AcceptHandler ACCEPT_HANDLER = new AcceptHandler();

	public ServerSocketChannel serverChannel;
	public Selector selector;
	public ChannelHandler handler;

	/**
	 * 构造 Socket服务端
	 *
	 * @param port 端口
	 */
	public SocketServer(int port) {
		bind(new InetSocketAddress(port));
	}

	/**
	 * 开始监听（轮询）
	 *
	 * @throws IOException IO异常
	 */
	public final void listen() throws IOException {
		while (this.selector.isOpen() && this.selector.select() != 0) {
			final Set<SelectionKey> selectionKeys = this.selector.selectedKeys();
			final Iterator<SelectionKey> iterator = selectionKeys.iterator();
			while (iterator.hasNext()) {
				dispatch(iterator.next());
				// Removal is required since the selector does not clear selected keys; a key left
				// in the set would be dispatched again.
				iterator.remove();
			}
		}
	}

	/**
	 * @return 获得{@link Selector}
	 */
	public Selector getSelector() {
		return this.selector;
	}

	@Override
	public void close() {
		IoUtil.close(this.selector);
		IoUtil.close(serverChannel);
	}

	/**
	 * 根据{@link SelectionKey} 的绑定类型处理消息
	 *
	 * @param key SelectionKey
	 */
	public final void dispatch(SelectionKey key) {
		// 客户端建立连接处理
		if (key.isAcceptable()) {
			ACCEPT_HANDLER.completed((ServerSocketChannel) key.channel(), this);
		}

		// 客户端传入信息处理
		if (key.isReadable()) {
			SocketChannel channel = (SocketChannel) key.channel();
			try {
				handler.handle(channel);
			} catch (Exception e) {
				// A failing or missing handler closes only that client and logs, so the loop keeps
				// serving the others.
				IoUtil.close(channel);
				LOG.error(e);
			}
		}
	}

	/**
	 * 开始绑定
	 *
	 * @param socketAddress 监听的地址
	 * @return this
	 */
	public SocketServer bind(InetSocketAddress socketAddress) {
		try {
			this.serverChannel = ServerSocketChannel.open();
			this.serverChannel.configureBlocking(false);
			this.serverChannel.bind(socketAddress);
			this.selector = Selector.open();
			this.serverChannel.register(this.selector, SelectionKey.OP_ACCEPT);
		} catch (IOException e) {
			// Closes anything opened so far, then rethrows unchecked.
			close();
			throw new IORuntimeException(e);
		}
		LOG.debug("Server listen on: [{}]...", socketAddress);
		return this;
	}

	/**
	 * 开始监听，单线程，会阻塞当前线程
	 */
	public void runLoop() {
		try {
			listen();
		} catch (IOException e) {
			// Wrapped so that start and runLoop throw no checked exception.
			throw new IORuntimeException(e);
		}
	}

	/**
	 * 设置{@link ChannelHandler}，用于数据读取后处理
	 *
	 * @param handler {@link ChannelHandler}
	 * @return this
	 */
	public SocketServer setHandler(ChannelHandler handler) {
		this.handler = handler;
		return this;
	}

	/**
	 * 开始监听，单线程，会阻塞当前线程
	 */
	public void start() {
		runLoop();
	}
}
