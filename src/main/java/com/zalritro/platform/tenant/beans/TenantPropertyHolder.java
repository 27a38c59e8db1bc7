/*
 * Wraps one string-to-string map of property values, and get returns null for an unknown key.
 */
package com.zalritro.platform.tenant.beans;

import java.util.HashMap;
import java.util.Map;

public class TenantPropertyHolder {
	private Map<String,String> propertyMap = new HashMap<String,String>();

	public Map<String, String> getPropertyMap() {
		return propertyMap;
	}

	public String get(String key){
		return propertyMap.get(key);
	}

	public void setPropertyMap(Map<String, String> propertyMap) {
		this.propertyMap = propertyMap;
	}

	/**
	 * Unlike the overload above, this one adds or overwrites a single entry in the current map
	 * rather than replacing the map.
	 */
	public void setPropertyMap(String key, String value) {
		this.propertyMap.put(key,value);
	}

	@Override
	public String toString() {
		return "TenantPropertyHolder [propertyMap=" + propertyMap + "]";
	}

}
