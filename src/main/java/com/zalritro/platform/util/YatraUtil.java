/*
 * Static helpers: a blank check that treats null and whitespace-only text alike, and a lookup of
 * the bean named propertyManager.
 */
package com.zalritro.platform.util;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.commons.utils.YatraSpringFactory;

public class YatraUtil {

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	public static PropertyManager getPropertyManager() {
		return (PropertyManager) YatraSpringFactory.getBean("propertyManager");
	}
}
