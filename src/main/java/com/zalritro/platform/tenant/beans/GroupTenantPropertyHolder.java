/*
 * Holds a map from string keys to TenantPropertyHolder instances, giving a two-level string
 * lookup. get returns the inner holder for a key, or null if absent, and put replaces any holder
 * already stored under that key.
 */
package com.zalritro.platform.tenant.beans;

import java.util.HashMap;
import java.util.Map;

public class GroupTenantPropertyHolder {
	private Map<String,TenantPropertyHolder> groupPropertyMap = new HashMap<String,TenantPropertyHolder>();

	public Map<String, TenantPropertyHolder> getGroupPropertyMap() {
		return groupPropertyMap;
	}

	/**
	 * Replaces the map reference itself, so later put and get calls act on the given map; passing
	 * null makes them throw.
	 */
	public void setGroupPropertyMap(Map<String, TenantPropertyHolder> groupPropertyMap) {
		this.groupPropertyMap = groupPropertyMap;
	}

	public void put(String key,TenantPropertyHolder value){
		groupPropertyMap.put(key, value);
	}

	public TenantPropertyHolder get(String key){
		return groupPropertyMap.get(key);
	}

	@Override
	public String toString() {
		return "GroupTenantPropertyHolder [groupPropertyMap=" + groupPropertyMap + "]";
	}

}
