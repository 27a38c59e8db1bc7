/*
 * Typed reads of settings through the injected PropertyReader: every getter goes through
 * getProperty, which trims the value's string form and passes null through.
 */
package com.zalritro.platform.commons.property;

import com.zalritro.platform.properties.reader.PropertyReader;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Reads the settings loaded by PropertyManagerReloaded (environment over common).
 */
public class PropertyManager implements PropertyManagerSimple {

	@Autowired
	private PropertyReader propertyReader;

	@Override
	public String getProperty(String key) {
		Object value = propertyReader.getProperty(key);
		return value == null ? null : value.toString().trim();
	}

	public String getProperty(String key, String defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : value;
	}

	public String getNonNullProperty(String key) {
		return getProperty(key, "");
	}

	public boolean getPropertyAsBoolean(String key) {
		// Boolean.valueOf is true only for "true" in any case; null or any other text gives false.
		return Boolean.valueOf(getProperty(key));
	}

	public Integer getPropertyAsInt(String key) {
		String value = getProperty(key);
		// Integer.valueOf throws NumberFormatException for text such as "12a"; only a missing key
		// gives null.
		return value == null ? null : Integer.valueOf(value);
	}

	public Long getPropertyAsLong(String key) {
		String value = getProperty(key);
		return value == null ? null : Long.valueOf(value);
	}
}
