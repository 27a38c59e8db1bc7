package com.zalritro.platform.commons.role;

/**
 * What the platform knows of the current call: who makes it and named parameters.
 */
public interface CallContextInterface {
	/**
	 * May be null; CallContext returns whatever profile it was given.
	 */
	Profile getProfile();

	Object getContextParam(String name);
}
