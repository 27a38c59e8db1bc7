package com.zalritro.platform.service.payment;

import com.zalritro.payment.service.PaymentInfo;

/**
 * 
 * <read_me>
 * This service provides access to payment portal. Supports operations
 * relevant to inspecting payments.
 * </read_me>
 * 
 */
public interface PaymentPortalService {

	/**
	 * Returns payment informations for the given ttid.
	 * 
	 * @param ttid
	 * @return
	 */
	public PaymentInfo getPaymentStatus(String ttid);
	
	/**
	 * Checks if a payment was successful for a particular ttid.
	 * 
	 * @param ttid
	 * @return true if a payment was successful for the particular ttid.
	 */
	boolean wasPaymentSuccessful(String ttid);
	
	/**
	 * Returns a string representing the Bin list on Cards
	 * 
	 * @return
	 */
	String getBinList();
	
	/**
	 * Checks that a credit card (as passed by the first 6 digits)
	 * is an international card
	 * @param bin The bin number, usually first six digits.
	 * @return
	 */
	boolean isCardInternational(String bin);
}
