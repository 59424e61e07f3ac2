package codec;

import channel.Channel;

import java.nio.ByteBuffer;

/**
 * Writes one message of type T into the buffer for the channel.
 */
public interface Encoder<T> {

    void encode(Channel channel, ByteBuffer buffer, T msg);
}
