/*
 * Picks an HttpMethodType from a method name compared case-insensitively; GET and POST are the
 * only accepted names, and any other raises ConnectionException.
 */
package com.zalritro.platform.http.type;

import com.zalritro.platform.exception.ConnectionException;

public class HttpMethodTypeFactory {
    public static HttpMethodType getHttpMethodType(String methodType, String url, boolean isChunkedResponse) {
        if (methodType.equalsIgnoreCase("GET")) {
            return new HttpGetMethodType(url);
        } else if (methodType.equalsIgnoreCase("POST")) {
            // The chunked-response flag reaches only the POST type; a GET request ignores it.
            return new HttpPostMethodType(url, isChunkedResponse);
        }else{
            throw new ConnectionException("HttpMethod type not supportted");
        }
    }
}
