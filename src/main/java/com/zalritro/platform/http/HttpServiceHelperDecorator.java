package com.zalritro.platform.http;

import com.zalritro.platform.util.YatraUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads plain replies of GET calls as a number or as a comma separated list.
 */
public class HttpServiceHelperDecorator {

	private HttpService httpService;

	public HttpServiceHelperDecorator(HttpService httpService) {
		this.httpService = httpService;
	}

	/**
	 * @return the reply as a number, or null when it is empty or not a number
	 */
	public Long getLongResult(String url, Map<String, String> params) {
		// Transport failures still throw ConnectionException; only a bad number gives null.
		String response = httpService.invoke(new HttpEndPoint(url, "GET"), params);
		try {
			// Surrounding spaces are trimmed: " 42 " gives 42, "4x" gives null.
			return YatraUtil.isNullOrEmpty(response) ? null : Long.valueOf(response.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * @return the values of the reply, split at commas; empty for an empty reply
	 */
	public List<String> getCommaSeparatedResult(String url, Map<String, String> params) {
		String response = httpService.invoke(new HttpEndPoint(url, "GET"), params);
		List<String> result = new ArrayList<String>();
		if (!YatraUtil.isNullOrEmpty(response)) {
			// Blank values are dropped and the rest trimmed: "a, ,b" gives [a, b].
			for (String value : response.split(",")) {
				if (!value.trim().isEmpty()) {
					result.add(value.trim());
				}
			}
		}
		return result;
	}
}
