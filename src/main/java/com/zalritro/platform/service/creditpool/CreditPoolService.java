/*
 * Client for a remote credit pool service over HTTP, reading every endpoint URL from
 * PropertyManager at call time. Profile, user, role, action and URI lookups send the SSO token or
 * the user id as a request parameter. Debit, credit and balance build the path from the user id
 * and amount and pass the token as a parameter. Login posts email and password.
 */
package com.zalritro.platform.service.creditpool;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.commons.role.AgentProfile;
import com.zalritro.platform.http.HttpEndPoint;
import com.zalritro.platform.http.HttpService;
import com.zalritro.platform.http.HttpServiceHelperDecorator;
import com.zalritro.platform.json.YTJSON;
import com.zalritro.platform.util.YatraUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreditPoolService {
	HttpService httpService = new HttpService();
	/**
	 * Built around the same HttpService instance that the other methods call directly.
	 */
	HttpServiceHelperDecorator httpServiceHelper = new HttpServiceHelperDecorator(httpService) ;

	@Autowired
	PropertyManager properties;
	
	/**
	 * Any failure, including HTTP or JSON parsing errors, is rethrown as IllegalStateException
	 * with the cause attached. A null or empty response instead returns null.
	 */
	public AgentProfile getAgentProfile(String tokenId){
		try {
			String response = httpService.invoke(new HttpEndPoint(properties.getProperty("getprofile.from.creditpool.end.point.url"), "GET"), Collections.singletonMap("ssoToken", tokenId));
			
			if(YatraUtil.isNullOrEmpty(response))
				return null;
			YTJSON json = new YTJSON(response);
			// json-lib's bean conversion copies the JSON object's properties onto AgentProfile by
			// name.
			return (AgentProfile) JSONObject.toBean(json.getJsonObject(), AgentProfile.class);
		} catch (Exception e) {
			throw new IllegalStateException("Agent profile could not be read from the credit pool", e);
		}
	}
	/**
	 * Turning the reply into a Long is left to the helper's getLongResult.
	 */
	public Long getUserFromCreditPoolService(String tokenId){
		return httpServiceHelper.getLongResult(properties.getProperty("getuser.from.creditpool.end.point.url"), Collections.singletonMap("ssoToken", tokenId));
	}
	
	public List<String> findRoles(long userId){
		// The user id is sent as its decimal string, so 42 goes out as "42".
		return httpServiceHelper.getCommaSeparatedResult(properties.getProperty("getrole.from.creditpool.end.point.url"), Collections.singletonMap("userId", String.valueOf(userId)));
	}
	public List<String> findActions(long userId){
		return httpServiceHelper.getCommaSeparatedResult(properties.getProperty("getaction.from.creditpool.end.point.url"), Collections.singletonMap("userId", String.valueOf(userId)));
	}

	public List<String> getURIListForActions(long userId){
		return httpServiceHelper.getCommaSeparatedResult(properties.getProperty("getactionuri.from.creditpool.end.point.url"), Collections.singletonMap("userId", String.valueOf(userId)));
	}
	public String login(String email, String password){
		Map<String, String> params = new HashMap<String, String>();
		params.put("email",email); params.put("password", password);
		return httpService.invoke(new HttpEndPoint(properties.getProperty("login.creditpool.end.point.url"), "POST"), params);
		
	}
	public String debit(double amount, String ssoToken, Long userid) {
		Map<String, String> params = new HashMap<>();
		params.put("ssoToken", ssoToken);
		// The URL is base + "/" + userid + "/debit/" + amount, with the amount in Java's double
		// formatting. For base u, user 7 and amount 150 the result is u/7/debit/150.0. A null
		// userid appears as the text null.
		String creditPoolRequestURL = properties.getProperty("creditPool.debit.service.url") + "/" + userid + "/debit/"
				+ amount;
		return httpService.invoke(new HttpEndPoint(creditPoolRequestURL, "GET"), params);
	}

	public String credit(double amount, String ssoToken,Long userid) {
		Map<String, String> params = new HashMap<>();
		params.put("ssoToken", ssoToken);
		// Same shape as debit, with /credit/ in the path.
		String creditPoolRequestURL = properties.getProperty("creditPool.credit.service.url") + "/" + userid + "/credit/"
				+ amount;
		return httpService.invoke(new HttpEndPoint(creditPoolRequestURL, "GET"), params);
	}

	public String balance(double amount, String ssoToken,Long userid) {
		Map<String, String> params = new HashMap<>();
		params.put("ssoToken", ssoToken);
		// The path ends in /balance/ with a trailing slash and no amount segment.
		String creditPoolRequestURL = properties.getProperty("creditPool.balance.service.url") + "/" + userid + "/balance/"
				;
		return httpService.invoke(new HttpEndPoint(creditPoolRequestURL, "GET"), params);
	}
	
}
