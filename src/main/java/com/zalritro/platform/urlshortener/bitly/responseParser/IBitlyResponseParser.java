/*
 * Turns a raw response string into a result string and may throw any Exception.
 */
package com.zalritro.platform.urlshortener.bitly.responseParser;

public interface IBitlyResponseParser {
	
	public String parse(String response) throws Exception;

}
