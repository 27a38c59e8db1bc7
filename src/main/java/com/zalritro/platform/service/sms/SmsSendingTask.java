/*
 * Sends one SMS by requesting a URL built from a configured template, with the work done in myRun.
 * The mobile number and message are fixed at construction, and failures are only logged.
 */
package com.zalritro.platform.service.sms;

import com.zalritro.platform.commons.YatraRunable;
import com.zalritro.platform.util.YatraUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

public class SmsSendingTask extends YatraRunable{

	private static final Logger logger = Logger.getLogger(SmsSendingTask.class);

	private static final String strUrl = "?";
	private String mobileNo;
	private String message;

	public SmsSendingTask(String mobileNo, String message){
		this.mobileNo = mobileNo;
		this.message = message;
	}

	public void myRun(){
		String respose = null;

		try{

			String template = YatraUtil.getPropertyManager().getProperty("sms.sending.url", strUrl);
			URL url = new URL(formatMessage(template, mobileNo, message));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				respose = conn.getResponseMessage();
			} finally {
				conn.disconnect();
			}
			logger.info("HTTP Response from SMS Server :" + respose );
			logger.info("sms sent successfully to :"+mobileNo +" with message '"+message+"'" );

		}catch(IOException ex){

			logger.error("Error in sending sms ",ex);

		}

	}

	/**
	 * Replaces each literal ${mobileNo} with the number as given and each ${message} with its
	 * UTF-8 URL encoding, so "Hi there" becomes "Hi+there". The \Q..\E quoting stops $ and braces
	 * being read as regex.
	 */
	private static String formatMessage(String url, String mobileNo, String message) throws IOException{
		return url.replaceAll("\\Q${mobileNo}\\E",mobileNo).replaceAll("\\Q${message}\\E", URLEncoder.encode(message, "UTF-8"));
	}
}
