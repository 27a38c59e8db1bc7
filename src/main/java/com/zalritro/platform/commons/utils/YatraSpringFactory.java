package com.zalritro.platform.commons.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Gives code that is not a bean the beans of the platform context.
 */
public class YatraSpringFactory implements ApplicationContextAware {

	/**
	 * Static, so it is set once the context starts; calls before that find null.
	 */
	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	public static Object getBean(String name) {
		return getBean(name, true);
	}

	/**
	 * @return the bean, or null when an optional bean is absent
	 */
	public static Object getBean(String name, boolean required) {
		// An optional bean is null when absent or before the context is set; a required one throws
		// then.
		if (!required && (applicationContext == null || !applicationContext.containsBean(name))) {
			return null;
		}
		return applicationContext.getBean(name);
	}
}
