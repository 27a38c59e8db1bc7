/*
 * Shortens a long link, and each processor also reports its own identifier.
 */
package com.zalritro.platform.urlshortener;

public interface IUrlProcessor {
	
	public String shortenUrl(String longLink);
	public String getProcessorIdentifier();

}
