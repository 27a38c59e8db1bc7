package com.zalritro.platform.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The method's results are kept, per arguments, in the named cache.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cache {
	/**
	 * Methods naming the same cache share one store, keyed by method name and arguments.
	 */
	String cacheName();
}
