/*
 * Resolves a resource tag to a string, or null when unhandled.
 */
package com.zalritro.platform.ui.tag;

import com.zalritro.platform.ui.ResourceTagHandler;

public interface ResourceFinder {
	public String find(ResourceTagHandler resourceTagHandler);
	
}
