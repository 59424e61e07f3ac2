/*
 * Represents enum constants by their declared name in both directions.
 */
package com.alipay.jsoncodec.codec;

import java.lang.reflect.Type;

public class EnumCodec implements ObjectDeserializer, ObjectSerializer {
	@Override
	public boolean match(Class<?> type) {
		return Enum.class.isAssignableFrom(type);
	}

	@Override
	public Object deserialize(Object simpleObject, Type type) throws Exception{
		// The text must equal a constant name exactly, otherwise Enum.valueOf throws
		// IllegalArgumentException; type must be a plain Class.
		Object ret =Enum.valueOf((Class<Enum>) type, simpleObject.toString());
		return ret;
	}

	@Override
	public Object serialize(Object obj) throws Exception {
		return ((Enum<?>) obj).name();
	}
}
