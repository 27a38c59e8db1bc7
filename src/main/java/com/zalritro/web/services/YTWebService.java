package com.zalritro.web.services;

/**
 * Marks a web service whose clients carry the tenant id in their SOAP headers.
 */
public interface YTWebService {
}
