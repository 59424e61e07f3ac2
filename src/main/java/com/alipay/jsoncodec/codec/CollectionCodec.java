/*
 * Converts between Java collections and JSON arrays. deserialize picks a concrete collection for
 * the requested raw type, then decodes each JSON element with the type's first type argument
 * through JSONDeserializer.deserialize0. serialize walks any iterable and returns an ArrayList of
 * simple values.
 */
package com.alipay.jsoncodec.codec;

import com.alipay.jsoncodec.util.ClassUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

import org.json.alipay.inside.JSONArray;

public class CollectionCodec implements ObjectDeserializer, ObjectSerializer {

    /**
     * Checks candidate concrete classes in order and takes the first one the requested type can
     * hold: Collection and Set get HashSet, SortedSet gets TreeSet, List gets ArrayList.
     */
    private static Collection<Object> createCollection(Class<?> type, Type implementionGenericType) {
		Class<?> resultClass = type;
		Collection<Object> collection = null;
		// Exact match only, since AbstractCollection cannot hold a HashSet but can hold an
		// ArrayList.
		if (resultClass == AbstractCollection.class) {
			collection = new ArrayList();
		} else if (resultClass.isAssignableFrom(HashSet.class)) {
			collection = new HashSet();
		} else if (resultClass.isAssignableFrom(LinkedHashSet.class)) {
			collection = new LinkedHashSet();
		} else if (resultClass.isAssignableFrom(TreeSet.class)) {
			collection = new TreeSet();
		} else if (resultClass.isAssignableFrom(ArrayList.class)) {
			collection = new ArrayList();
		} else if (resultClass.isAssignableFrom(EnumSet.class)) {
			Type itemType;
			// The enum class comes from the first type argument; without one Object.class is used.
			if (implementionGenericType instanceof ParameterizedType) {
				itemType = ((ParameterizedType) implementionGenericType)
						.getActualTypeArguments()[0];
			} else {
				itemType = Object.class;
			}
			collection = EnumSet.noneOf((Class<Enum>) itemType);
		} else {
			// Any other type needs an accessible no-argument constructor; an interface such as
			// Queue fails here and becomes IllegalArgumentException naming the class.
			try {
				collection = (Collection<Object>) resultClass.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("create instane error, class "
						+ resultClass.getName());
			}
		}

		return collection;
	}
	
	@Override
	public boolean match(Class<?> type) {
		return Collection.class.isAssignableFrom(type);
	}

	@Override
	public Object deserialize(Object simpleObject, Type type) throws Exception {
		Object ret = null;
		// Input that is not a JSONArray yields null so the next codec can try.
		if (simpleObject.getClass().equals(JSONArray.class)) {
			Class<?> rawClass = ClassUtil.getRawClass(type);
			JSONArray jsonArray = (JSONArray) simpleObject;
			Collection<Object> collection = createCollection(rawClass, type);
			// Only parameterized types are accepted: List<Integer> decodes each element as
			// Integer, while a raw List throws.
			if (type instanceof ParameterizedType) {
				Type itemType = ((ParameterizedType) type)
						.getActualTypeArguments()[0];
				for (int i = 0, size = jsonArray.length(); i < size; i++) {
					collection.add(JSONDeserializer.deserialize0(jsonArray.get(i), itemType));
				}
			} else {
				throw new IllegalArgumentException(
						"Does not support the implement for generics.");
			}
			ret = collection;
		}
		return ret;
	}

	@Override
	public Object serialize(Object simpleObjs) throws Exception {
        // Any Iterable is accepted at runtime; the result keeps iteration order, so a set's order
        // becomes list order.
        Iterable<Object> collection = (Iterable<Object>) simpleObjs;
        List<Object> resultList = new ArrayList<Object>();
        for (Object item : collection) {
        	resultList.add(JSONSerializer.serializeToSimpleObject(item));
        }
        return resultList;
	}

}
