/*
 * Writes one message of type T into a buffer for a hutool AIO session.
 */
package codec;

import cn.hutool.socket.aio.AioSession;

import java.nio.ByteBuffer;

public interface Encoder<T> {

    void encode(AioSession channel, ByteBuffer buffer, T msg);
}
