package com.zalritro.platform.json;

import net.sf.json.JSONObject;

/**
 * A JSON reply, read as a JSON object.
 */
public class YTJSON {

	private JSONObject jsonObject;

	public YTJSON(String json) {
		// Parsed at once; text that is not a JSON object throws.
		jsonObject = JSONObject.fromObject(json);
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}
}
