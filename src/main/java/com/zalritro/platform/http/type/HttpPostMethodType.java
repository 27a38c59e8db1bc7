/*
 * Wraps a commons-httpclient PostMethod that, when asked at construction, sends its body with
 * chunked encoding. Parameters are added as form fields, post data becomes a string request
 * entity, and headers are added alongside any of the same name.
 */
package com.zalritro.platform.http.type;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * POST: parameters go in the form body, or post data as the body; a chunked call streams its body.
 */
public class HttpPostMethodType implements HttpMethodType {

	private PostMethod postMethod;

	public HttpPostMethodType(String url, boolean isChunkedResponse) {
		postMethod = new PostMethod(url);
		// True sends the request body with chunked transfer encoding.
		postMethod.setContentChunked(isChunkedResponse);
	}

	@Override
	public void setParameters(Map<String, String> parametersMap) {
		for (Map.Entry<String, String> entry : parametersMap.entrySet()) {
			postMethod.addParameter(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public HttpMethod getHttpMethod() {
		return postMethod;
	}

	@Override
	public void addPostData(String postData) throws UnsupportedEncodingException {
		// Post data without a charset is sent as UTF-8 with content type application/json.
		addPostData(postData, "UTF-8", "application/json");
	}

	@Override
	public void addHeaders(Map<String, String> headersMap) {
		for (Map.Entry<String, String> entry : headersMap.entrySet()) {
			postMethod.addRequestHeader(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public void addPostData(String postData, String charset, String conent_type) throws UnsupportedEncodingException {
		// StringRequestEntity throws UnsupportedEncodingException for an unknown charset name.
		postMethod.setRequestEntity(new StringRequestEntity(postData, conent_type, charset));
	}
}
