/*
 * Turns values into bytes and back with Java serialization for Spring Data Redis, so every stored
 * value and everything it holds must be Serializable. Null maps to an empty array, and a null or
 * empty array maps back to null, so null round-trips.
 */
package com.zalritro.platform.payment.cache.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.data.redis.serializer.SerializationException;

/**
 * Stores serializable values in Redis with Java serialization.
 */
public class RedisSerializerImpl implements RedisSerializer<Object> {

	@Override
	public byte[] serialize(Object value) throws SerializationException {
		if (value == null) {
			// An empty array rather than null stands for a null value.
			return new byte[0];
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		} catch (IOException e) {
			// A NotSerializableException lands here and is rethrown as Spring's
			// SerializationException naming the class.
			throw new SerializationException("Cannot serialize " + value.getClass(), e);
		}
		return bytes.toByteArray();
	}

	@Override
	public Object deserialize(byte[] bytes) throws SerializationException {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			// Reading needs the value's class on the classpath with a matching serialVersionUID,
			// or it throws.
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new SerializationException("Cannot deserialize", e);
		}
	}
}
