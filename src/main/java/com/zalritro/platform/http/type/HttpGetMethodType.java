/*
 * Wraps a commons-httpclient GetMethod: parameters are form-encoded in UTF-8 and joined to any
 * query string already in the URL, headers are added one by one, and post data is refused.
 */
package com.zalritro.platform.http.type;

import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * GET: parameters are added to the query string of the URL; a GET has no body.
 */
public class HttpGetMethodType implements HttpMethodType {

	private GetMethod getMethod;

	public HttpGetMethodType(String url) {
		getMethod = new GetMethod(url);
	}

	@Override
	public void setParameters(Map<String, String> parametersMap) {
		// Sized to the map and filled in the map's iteration order.
		NameValuePair[] pairs = new NameValuePair[parametersMap.size()];
		int i = 0;
		for (Map.Entry<String, String> entry : parametersMap.entrySet()) {
			pairs[i++] = new NameValuePair(entry.getKey(), entry.getValue());
		}
		String query = EncodingUtil.formUrlEncode(pairs, "UTF-8");
		String urlQuery = getMethod.getQueryString();
		// For a URL "/a?x=1" and parameters {y: "2 3"} the query becomes "x=1&y=2+3"; an empty map
		// leaves an existing query untouched, and a second call appends again.
		if (urlQuery == null || urlQuery.isEmpty()) {
			getMethod.setQueryString(query);
		} else if (!query.isEmpty()) {
			getMethod.setQueryString(urlQuery + "&" + query);
		}
	}

	@Override
	public HttpMethod getHttpMethod() {
		return getMethod;
	}

	@Override
	public void addPostData(String postData) {
		// Both addPostData forms end here, so any GET given post data fails.
		throw new UnsupportedOperationException("A GET request carries no post data");
	}

	@Override
	public void addHeaders(Map<String, String> headersMap) {
		for (Map.Entry<String, String> entry : headersMap.entrySet()) {
			// addRequestHeader keeps earlier headers of the same name rather than replacing them.
			getMethod.addRequestHeader(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public void addPostData(String postData, String charset, String conent_type) {
		addPostData(postData);
	}
}
