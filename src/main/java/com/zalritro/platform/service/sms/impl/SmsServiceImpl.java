/*
 * Sends an SMS by passing fixed gateway parameters plus the recipient and text to the injected
 * HttpService, aimed at the endpoint given at construction.
 */
package com.zalritro.platform.service.sms.impl;

import com.zalritro.platform.http.HttpEndPoint;
import com.zalritro.platform.http.HttpService;
import com.zalritro.platform.service.sms.SmsService;
import com.zalritro.platform.util.YatraUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class SmsServiceImpl implements SmsService{

	private static final Logger logger = Logger.getLogger(SmsServiceImpl.class);	
	
	HttpService httpService;
	HttpEndPoint smsEndPoint;

	public SmsServiceImpl(HttpService httpService, HttpEndPoint smsEndPoint){
		this.httpService = httpService;
		this.smsEndPoint = smsEndPoint;
	}
	
	@Override
	public String sendsms(String mobileno,String message){
		// Skips the call and returns null when either the number or the message is null or empty.
		if (!YatraUtil.isNullOrEmpty(mobileno) && !YatraUtil.isNullOrEmpty(message)){
			logger.info("Sending confirmation SMS to "+mobileno);
			
			Map<String, String> smsParameters = new HashMap<String, String>();
			smsParameters.put("userId","SMS_USER_ID");
			smsParameters.put("pass","SMS_PASSWORD");
			smsParameters.put("appid","SMS_APP_ID");
			smsParameters.put("contenttype","1");
			smsParameters.put("selfid","true");
			smsParameters.put("from","SMSFROM");
			smsParameters.put("to",mobileno);
			// The text goes into the map unencoded, unlike SmsSendingTask, which URL-encodes the
			// message itself.
			smsParameters.put("text",message);
			smsParameters.put("alert","1"); 
			smsParameters.put("dlrreq","true"); 
			
			return httpService.invoke(smsEndPoint,smsParameters);
		} else
			return null;
	}
}
