/*
 * Fetches a raw property value by key from an injected manager; the typed and array readers cast
 * and parse it.
 */
package com.zalritro.platform.properties.reader;

import com.zalritro.platform.properties.manager.PropertyManagerReloaded;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PropertyReader {

	@Autowired
	private PropertyManagerReloaded propertyManager;

	public Object getProperty(String key){
		// Asks the manager for its properties on every call, so no value is cached here.
		return propertyManager.getProperties().getProperty(key);
	}

}
