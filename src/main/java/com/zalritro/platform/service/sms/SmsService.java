package com.zalritro.platform.service.sms;

/**
 * This service is used to call client functinality of SMS servers
 *
 *
 */

public interface SmsService {
	/**
	 *
	 * @param mobileNumber
	 * @param message
	 * @return null if not called.
	 */
	public String sendsms(String mobileNumber, String message);
}
