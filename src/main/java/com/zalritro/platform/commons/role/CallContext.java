/*
 * Holds a profile fixed at construction and a map of named parameters, set with setContextParam
 * and read back through the interface.
 */
package com.zalritro.platform.commons.role;

import java.util.HashMap;
import java.util.Map;

/**
 * A call context carrying a profile and named parameters.
 */
public class CallContext implements CallContextInterface {

	private Profile profile;
	/**
	 * A missing name reads as null, the same as a name set to null.
	 */
	private Map<String, Object> contextParams = new HashMap<String, Object>();

	public CallContext(Profile profile) {
		this.profile = profile;
	}

	@Override
	public Profile getProfile() {
		return profile;
	}

	@Override
	public Object getContextParam(String name) {
		return contextParams.get(name);
	}

	public void setContextParam(String name, Object value) {
		contextParams.put(name, value);
	}
}
