package com.zalritro.platform.http;

/**
 * The URL of a service and the HTTP method ("GET" or "POST") it is called with.
 */
public class HttpEndPoint {

	private String url;
	/**
	 * Given to HttpMethodTypeFactory to choose how the request is built.
	 */
	private String methodType;

	public HttpEndPoint(String url, String methodType) {
		this.url = url;
		this.methodType = methodType;
	}

	public String getUrl() {
		return url;
	}

	public String getMethodType() {
		return methodType;
	}
}
