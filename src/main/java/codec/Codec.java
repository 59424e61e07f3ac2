package codec;

/**
 * 封装编/解码的接口
 */
public interface Codec<T> extends Encoder<T>, Decoder<T> {

}
