/*
 * Front for HTTP calls: each invoke builds or takes an end point and passes it, with its method
 * type, to the transport in httpServieStub, which the constructor sets to the commons-httpclient
 * stub.
 */
package com.zalritro.platform.http;

import com.zalritro.platform.http.service.HttpClientServiceStub;
import com.zalritro.platform.http.service.IHttpService;

import java.util.Map;

/**
 * Calls HTTP end points through its transport, httpServieStub.
 */
public class HttpService {

	/**
	 * Protected, so subclasses can replace the transport after construction.
	 */
	protected IHttpService httpServieStub;

	public HttpService() {
		httpServieStub = new HttpClientServiceStub();
	}

	public String invoke(HttpEndPoint httpEndPoint, Map<String, String> paramsMap) {
		// No headers, post data or charset, and never chunked.
		return httpServieStub.invoke(httpEndPoint, null, paramsMap, null, httpEndPoint.getMethodType(), null);
	}

	public String invoke(HttpEndPoint httpEndPoint, Map<String, String> headers, Map<String, String> paramsMap,
			String postData, boolean isChunkedResponse) {
		return httpServieStub.invoke(httpEndPoint, headers, paramsMap, postData, httpEndPoint.getMethodType(), null,
				isChunkedResponse);
	}

	public String invoke(String url, Map<String, String> paramsMap) {
		// A plain URL is always called with GET.
		return invoke(new HttpEndPoint(url, "GET"), paramsMap);
	}
}
