/*
 * The single lookup of a setting by key, for plain string reads.
 */
package com.zalritro.platform.commons.property;

public interface PropertyManagerSimple {
	public String getProperty(String key);
}
