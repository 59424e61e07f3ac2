/*
 * Static entry points over JSONDeserializer and JSONSerializer. The List and Map parsers wrap the
 * given element types into a parameterized type, so the deserializer selects its codec from the
 * raw container class and decodes each element with the supplied types.
 */
package com.alipay.jsoncodec;

import com.alipay.jsoncodec.codec.JSONDeserializer;
import com.alipay.jsoncodec.codec.JSONSerializer;
import com.alipay.jsoncodec.util.ClassUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public abstract class JSONCodec {

    public static final <T> List<T> parseArray(String text, Type t) throws Exception {
    	// For example t = String.class asks for List<String>, which lets CollectionCodec decode
    	// every element as String.
    	return (List<T>) JSONDeserializer.deserialize(text,
    			ClassUtil.makeParameterizedType(List.class, t));
    }
    
    public static final <K, V> Map<K, V> parseMap(String text, Type key, Type
    		value) throws Exception {
    	// The key and value types become the two type arguments of Map, in that order.
    	return (Map<K, V>) JSONDeserializer.deserialize(text,
    			ClassUtil.makeParameterizedType(Map.class, key, value));
    }
    
    public static final Object parseObject(String text, Type t) throws Exception {
    	return JSONDeserializer.deserialize(text, t);
    }

    public static String toJSONString(Object object) throws Exception {
    	return JSONSerializer.serialize(object);
    }
}
