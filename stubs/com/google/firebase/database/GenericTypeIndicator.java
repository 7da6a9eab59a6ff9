// Stand-in for the Firebase Realtime Database client: names the type that DataSnapshot.getValue
// gives, and refuses a value of another type.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {

	@SuppressWarnings("unchecked")
	T convert(Object value) {
		Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		return (T) raw.cast(value);
	}
}
