/*
 * Describes one commons-httpclient request under construction: it takes parameters, headers and
 * post data, with an optional charset and content type, and exposes the underlying HttpMethod.
 */
package com.zalritro.platform.http.type;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;

public interface HttpMethodType {
    public void setParameters(Map<String, String> parametersMap);

    public HttpMethod getHttpMethod();

    public void addPostData(String postData) throws UnsupportedEncodingException;

    public void addHeaders(Map<String, String> headersMap);

    public void addPostData(String postData, String charset, String conent_type) throws UnsupportedEncodingException;
}
