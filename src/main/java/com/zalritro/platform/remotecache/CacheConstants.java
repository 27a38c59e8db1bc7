/*
 * Shared string constants: item keys for cached content, content-type names and cache names. A
 * cache name is also the prefix that CacheConfig puts in front of its property keys, so renaming
 * one changes which properties apply.
 */
package com.zalritro.platform.remotecache;

public class CacheConstants {

	/*
	 * Home page Cache constants
	 */
	public static final String DEFAULT_CACHE_NAME = "default";
	/**
	 * Item keys are passed as the key argument of CacheHandler, separately from the cache name.
	 */
	public static final String DOMESTIC_HEADER_KEY = "domestic_home_header";
	public static final String DOMESTIC_FOOTER_KEY = "domestic_home_footer";
	public static final String SEO_DOMESTIC_FOOTER_KEY = "seo_domestic_footer";
	public static final String DEALS_KEY = "deals";
	public static final String SMART_TOOLS_KEY = "smart_tools";
	public static final String PAYMENT_METHOD_KEY = "payment_method_key";
	public static final String NOTIFICATION_KEY = "notification_key";
	public static final String OPTIONAL_ADDON_KEY = "optional_addon_key";
	public static final String OTHER_OFFER_KEY = "other_offer_key";

	/*
	 * Content Type
	 */
	public static final String DEALS_CONTENT_TYPE = "deals";
	public static final String SMART_TOOLS_CONTENT_TYPE = "smart_tools";
	public static final String OPTIONAL_ADDON_CONTENT_TYPE = "optional_add_ons";
	public static final String OTHER_OFFER_CONTENT_TYPE = "other_offers";
	public static final String CONFIG_VALUE_CONTENT_TYPE = "config_values";
	public static final String TAXONOMY_TERM_CONTENT_TYPE = "taxonomy_term";
	/*
	 * Cache Names
	 */
	
	public static final String DEALS_CACHE_NAME = "deals";
	/**
	 * A dotted name yields dotted property keys, e.g. "smart.tools.cache.url" for this cache's
	 * server list.
	 */
	public static final String SMART_TOOLS_CACHE_NAME = "smart.tools";
	public static final String OPTIONAL_ADDON_CACHE_NAME = "optional.addon";
	public static final String OTHER_OFFER_CACHE_NAME = "other.offer";
	public static final String CONFIG_VALUE_CACHE_NAME = "config.value";
	public static final String FARE_RULES_CACHE_NAME = "fare.rules";
	public static final String SEARCH_CACHE_NAME = "search";
 	public static final String SEARCH_CACHE_STORE_NAME = "search.store";
 	public static final String MONTH_VIEW_CACHE_NAME = "month.view";
 	public static final String WEEK_VIEW_CACHE_NAME = "week.view";
 	public static final String SESSION_CACHE_NAME = "session";

	/**
	 * Cache names from here on feed the same property-key scheme as those above.
	 */
	public static final String RECCOMENDATION_SEARCH_CACHE_NAME = "recommendation.search";
	public static final String PRICING_JSON_CACHE = "pricing.json";
	public static final String INVALID_INSURANCE_OPTIONAL_ADDON_KEY = "invalid_insurance_optional_addon_key";
	/**
	 * Like the others, this value is used as written when building property keys.
	 */
	public static final String XmlCacheName = "search.xml.FLIGHT";
	public static final String ADD_SERVER_CACHE_NAME = "add.server";
}
