/*
 * Reads one message of type T from a buffer received on a hutool AIO session.
 */
package codec;

import cn.hutool.socket.aio.AioSession;

import java.nio.ByteBuffer;

public interface Decoder<T> {
    /**
     * 解码字节流
     */
    T decode(AioSession channel, ByteBuffer buffer);
}
