/*
 * Turns JSON text into an object of a requested type. deserialize trims the text and, from its
 * first and last characters, wraps it as a JSONArray, a JSONObject, or leaves it a plain string.
 * deserialize0 then offers that value to the registered decoders in registration order. The first
 * decoder whose match accepts the raw class and which returns non-null wins. Codecs recurse
 * through deserialize0 for nested elements.
 */
package com.alipay.jsoncodec.codec;

import com.alipay.jsoncodec.util.ClassUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.inside.JSONArray;
import org.json.alipay.inside.JSONObject;

/**
 * 从JSON字符串到Type的反序列化
 */
public class JSONDeserializer {

    /**
     * Prepare all the supported decoders.
     */
    public static List<ObjectDeserializer> deserializers = new ArrayList<ObjectDeserializer>();

    static {
        // Registration order is the priority order when several decoders match the same raw class.
        deserializers.add(new SimpleClassCodec());
        deserializers.add(new EnumCodec());
        deserializers.add(new DateCodec());
        deserializers.add(new MapCodec());
        deserializers.add(new SetDeserializer());
        deserializers.add(new CollectionCodec());
        deserializers.add(new ArrayCodec());
        deserializers.add(new JavaBeanCodec());
    }

    @SuppressWarnings("unchecked")
    public static final Object deserialize(String text, Type t) throws Exception {
    	Object ret = null;
    	
    	// Null or empty text returns null without parsing; whitespace-only text becomes an empty
    	// string and still reaches deserialize0.
    	if(text != null && text.length() != 0) {
        	text = text.trim();
        	
        	// Both ends are checked, so text like "[1,2" is passed on as a plain string.
        	if(text.startsWith("[") && text.endsWith("]")) { //JSONArray
        		ret = deserialize0(new JSONArray(text), t);
        	}else if(text.startsWith("{") && text.endsWith("}")) { //JSONObject
        		ret = deserialize0(new JSONObject(text), t);
        	}else {
        		// Scalars such as 42 or true arrive at the codecs as String values.
        		ret = deserialize0(text, t);
        	}
    	}
    	return ret;
    }

    @SuppressWarnings("unchecked")
    public static final <T> T deserialize0(Object simpleObject, Type type) throws Exception {
    	for (ObjectDeserializer decoder : deserializers) {
            if (decoder.match(ClassUtil.getRawClass(type))) {
            	Object ret = decoder.deserialize(simpleObject, type);
            	
            	if(ret != null) {
            		return (T) ret;
            	}
            }
    	}
    	
    	return null;
	}
}
