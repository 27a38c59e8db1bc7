package com.zalritro.platform.commons;

import org.apache.log4j.Logger;

/**
 * A task whose work is in myRun(); a failure is logged, not thrown to the executor.
 */
public abstract class YatraRunable implements Runnable {

	private static final Logger logger = Logger.getLogger(YatraRunable.class);

	public abstract void myRun();

	public void run() {
		try {
			myRun();
		} catch (RuntimeException e) {
			logger.error("Task " + getClass().getSimpleName() + " failed", e);
		}
	}
}
