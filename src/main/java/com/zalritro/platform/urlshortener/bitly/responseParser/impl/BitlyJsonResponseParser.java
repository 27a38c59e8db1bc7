/*
 * Parses the response as JSON and returns the string at data.url, so {"data":{"url":"x"}} gives x.
 * Bad JSON or a missing key throws.
 */
package com.zalritro.platform.urlshortener.bitly.responseParser.impl;

import com.zalritro.platform.urlshortener.bitly.responseParser.IBitlyResponseParser;

import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;

@Service
public class BitlyJsonResponseParser implements IBitlyResponseParser {

	@Override
	public String parse(String response) throws Exception {
		
		return JSONObject.fromObject(response).getJSONObject("data").getString("url");
	}

}
