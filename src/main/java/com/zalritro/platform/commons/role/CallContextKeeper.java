package com.zalritro.platform.commons.role;

/**
 * Holds the call context of the current thread; null when none is set.
 */
public class CallContextKeeper {

	/**
	 * Per thread; a pooled thread keeps its context until it is set again.
	 */
	private static final ThreadLocal<CallContextInterface> callContext = new ThreadLocal<CallContextInterface>();

	public static CallContextInterface getCallContext() {
		return callContext.get();
	}

	public static void setCallContext(CallContextInterface context) {
		callContext.set(context);
	}
}
