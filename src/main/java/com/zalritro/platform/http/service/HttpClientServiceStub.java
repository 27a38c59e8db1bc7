/*
 * Executes a request by asking HttpMethodTypeFactory for a GET or POST wrapper, filling in
 * parameters, headers and post data, and running it on one shared HttpClient. The client uses a
 * multithreaded connection manager, so one stub can serve concurrent calls, and each call releases
 * its connection in finally. The reply body is read whole into a string, for chunked calls by
 * streaming it into memory.
 */
package com.zalritro.platform.http.service;

import com.zalritro.platform.exception.ConnectionException;
import com.zalritro.platform.http.HttpEndPoint;
import com.zalritro.platform.http.type.HttpMethodType;
import com.zalritro.platform.http.type.HttpMethodTypeFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;

/**
 * Sends requests with commons-httpclient.
 */
public class HttpClientServiceStub implements IHttpService {

	private final HttpClient httpClient = new HttpClient(new MultiThreadedHttpConnectionManager());

	public HttpClientServiceStub() {
		// UTF-8 becomes the default content charset for bodies that state none.
		httpClient.getParams().setContentCharset("UTF-8");
	}

	@Override
	public String invoke(HttpEndPoint httpEndPoint, Map<String, String> headers, Map<String, String> paramsMap,
			String postData, String methodType, String charset) {
		// The six-argument form is never chunked.
		return invoke(httpEndPoint, headers, paramsMap, postData, methodType, charset, false);
	}

	@Override
	public String invoke(HttpEndPoint httpEndPoint, Map<String, String> headers, Map<String, String> paramsMap,
			String postData, String methodType, String charset, boolean isChunkedResponse) {
		HttpMethodType httpMethodType = HttpMethodTypeFactory.getHttpMethodType(methodType, httpEndPoint.getUrl(),
				isChunkedResponse);
		HttpMethod method = httpMethodType.getHttpMethod();
		try {
			if (paramsMap != null) {
				httpMethodType.setParameters(paramsMap);
			}
			if (headers != null) {
				httpMethodType.addHeaders(headers);
			}
			if (postData != null) {
				if (charset == null) {
					// Without a charset each wrapper picks its own: POST sends UTF-8 JSON, GET
					// throws UnsupportedOperationException.
					httpMethodType.addPostData(postData);
				} else {
					// With a charset the content type is always application/json.
					httpMethodType.addPostData(postData, charset, "application/json");
				}
			}
			httpClient.executeMethod(method);
			// For chunked calls the stream is read here, before finally releases the connection.
			if (isChunkedResponse) {
				return readFully(method.getResponseBodyAsStream(), charset);
			}
			return method.getResponseBodyAsString();
		} catch (IOException e) {
			// Only IOException is wrapped; runtime errors, such as a GET given post data, pass
			// through unchanged.
			throw new ConnectionException("Call to " + httpEndPoint.getUrl() + " failed", e);
		} finally {
			// Runs after the body is already a string, so releasing the connection loses nothing.
			method.releaseConnection();
		}
	}

	private static String readFully(InputStream in, String charset) throws IOException {
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		// An unknown charset name throws UnsupportedEncodingException, an IOException, so the
		// caller turns it into a ConnectionException.
		return out.toString(charset == null ? "UTF-8" : charset);
	}
}
