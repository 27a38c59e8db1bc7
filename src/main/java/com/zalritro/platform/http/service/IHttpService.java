/*
 * Declares how a request is sent to an HttpEndPoint with headers, parameters, post data, method
 * name and charset, returning the reply as a string; one overload also takes a chunked-response
 * flag.
 */
package com.zalritro.platform.http.service;

import com.zalritro.platform.http.HttpEndPoint;

import java.util.Map;

public interface IHttpService {

    public String invoke(HttpEndPoint httpEndPoint, Map<String, String> headers,
                         Map<String, String> paramsMap, String postData, String methodType, String charset, boolean isChunkedResponse);

    public String invoke(HttpEndPoint httpEndPoint, Map<String, String> headers,
                         Map<String, String> paramsMap, String postData, String methodType, String charset);
}
