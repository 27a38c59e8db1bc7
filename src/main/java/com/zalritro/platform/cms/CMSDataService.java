package com.zalritro.platform.cms;

/**
 * Named content and settings kept in the CMS.
 */
public interface CMSDataService {

	/**
	 * Each method returns CMS content as text, found by name.
	 */
	String getConfigValue(String name);

	String getHeaderData(String headerKey);

	String getFooterData(String footerKey);

	String getSEOFooterData(String seoFooterKey);

	String getPaymentMethodData();
}
