/*
 * Wraps a supplied IHttpService as an HttpService by storing it in the inherited stub field.
 */
package com.zalritro.platform.http.service;

import com.zalritro.platform.http.HttpService;

public class SimpleSocketServiceContainer extends HttpService {
    public SimpleSocketServiceContainer(IHttpService httpServieStub) {
        super.httpServieStub = httpServieStub;
    }
}
