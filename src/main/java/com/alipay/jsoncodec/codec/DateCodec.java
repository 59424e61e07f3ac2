/*
 * Represents dates as epoch milliseconds in both directions, and matches Date and its subclasses.
 */
package com.alipay.jsoncodec.codec;

import java.lang.reflect.Type;
import java.util.Date;

public class DateCodec implements ObjectDeserializer, ObjectSerializer {
	@Override
	public boolean match(Class<?> type) {
		return Date.class.isAssignableFrom(type);
	}

	@Override
	public Object deserialize(Object simpleObject, Type type) throws Exception{
		// The simple value must be a Long; any other number type fails this cast.
		Object ret = new Date((Long) simpleObject);
		return ret;
	}

	@Override
	public Object serialize(Object obj) throws Exception {
		return ((Date) obj).getTime();
	}
}
