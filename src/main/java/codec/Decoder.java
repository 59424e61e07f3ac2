package codec;

import channel.Channel;

import java.nio.ByteBuffer;

/**
 * Turns bytes from the channel's buffer into one message of type T.
 */
public interface Decoder<T> {
    /**
     * 解码字节流
     */
    T decode(Channel channel, ByteBuffer buffer);
}
