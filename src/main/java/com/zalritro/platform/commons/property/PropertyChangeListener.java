package com.zalritro.platform.commons.property;

/**
 * Told when the settings are reloaded.
 */
public interface PropertyChangeListener {
	/**
	 * Called after the settings are reloaded, so values read earlier may be stale.
	 */
	public void propertyChanged();
}
