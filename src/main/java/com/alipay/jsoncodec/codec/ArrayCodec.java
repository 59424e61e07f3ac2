/*
 * Converts between Java arrays and JSON arrays. deserialize allocates an array of the requested
 * component class and decodes each JSON element through JSONDeserializer.deserialize0. serialize
 * turns each element into a simple value and returns them as a List.
 */
package com.alipay.jsoncodec.codec;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.inside.JSONArray;

public class ArrayCodec implements ObjectDeserializer, ObjectSerializer {

	@Override
	public Object deserialize(Object object, Type type) throws Exception {
		Object array = null;

		// Input that is not a JSONArray yields null, so deserialize0 moves on to later codecs.
		if (object.getClass().equals(JSONArray.class)) {
			JSONArray jsonArray = (JSONArray) object;

			// Generic array types such as T[] are rejected because a component class is needed for
			// allocation.
			if (type instanceof GenericArrayType) {
				throw new IllegalArgumentException(
						"Does not support generic array!");
			}
			Class<?> componentClass = ((Class<?>) type).getComponentType();
			// Length follows the JSON array, so [1,2,3] requested as Integer[] becomes an
			// Integer[3].
			array = Array.newInstance(componentClass,
					jsonArray.length());
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				Array.set(array, i,
						JSONDeserializer.deserialize0(jsonArray.get(i),
								componentClass));
			}
		}
		return array;
	}

	@Override
	public Object serialize(Object object) throws Exception {
		// Reflective Array access also handles primitive arrays such as int[].
		int length = Array.getLength(object);
        List<Object> resultList = new ArrayList<Object>();
        for (int i = 0; i < length; i++) {
        	resultList.add(JSONSerializer.serializeToSimpleObject(Array.get(object, i)));
        }
        return resultList;
	}

	@Override
	public boolean match(Class<?> type) {
		return type.isArray();
	}

}
