/*
 * Fetches content from a fresco endpoint over HTTP, optionally through a remote cache. The cache
 * key is "fresco" plus the endpoint's hash code. When an SSO token cookie is present and the
 * configured channel is not B2C, the token is added to that key, and the token, user type and
 * first-page-load cookies are sent as request parameters. Any exception from the cache or the HTTP
 * call is logged and turns into a null result.
 */
package com.zalritro.platform.ui;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.commons.utils.YatraSpringFactory;
import com.zalritro.platform.http.HttpService;
import com.zalritro.platform.remotecache.CacheHandler;
import com.zalritro.platform.util.YatraUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FrescoInteractionService {
    
    @Autowired
    PropertyManager propertyManager;
    
    private static final Logger logger = Logger.getLogger(FrescoInteractionService.class);
    
    /** method to fetch content from fresco
     * @param endPoint the fresco service end point
     * @param cookieMap cookie values of the current request
     * @return the fresco content, or null if it could not be fetched
     */
    public String getContent(String endPoint , Map<String,String> cookieMap){

    	CacheHandler cacheHandler = (CacheHandler)YatraSpringFactory.getBean("cacheHandler");
    	HttpService httpService = (HttpService)YatraSpringFactory.getBean("httpService");
    	
        Map<String,String> params = new HashMap<String,String>();
        
        // String.hashCode can be negative, so a key can look like fresco-42. Different endpoints
        // that share a hash share a cache entry.
        String frescoHashcode = "fresco"+endPoint.hashCode();
        
    	String ssoToken = cookieMap.get("ssoToken");
    	// The channel property must be present: a null value throws at the equalsIgnoreCase call,
    	// which sits outside the try block.
    	String channel = propertyManager.getProperty("channel");
        if(!YatraUtil.isNullOrEmpty(ssoToken) && !channel.equalsIgnoreCase("B2C")){
        	params.put("ssoToken", ssoToken);
        	params.put("userType", cookieMap.get("userType"));
        	params.put("firstPageLoad", cookieMap.get("firstPageLoad"));
        	frescoHashcode= frescoHashcode+ssoToken;
        }
        
        try {
	        if(propertyManager.getPropertyAsBoolean("is.fresco.cache.enabled")){
	        	// A miss, or a null value stored by an earlier call, goes to the HTTP call and
	        	// caches whatever that call returns.
	        	if((cacheHandler.get(frescoHashcode) != null)){
	        		return (String)cacheHandler.get(frescoHashcode);
	        	}else{
	        		 String result =httpService.invoke(endPoint, params);
	        		 cacheHandler.set(frescoHashcode, result);
	        		 return result;
	        	}
	        }else{
	        	return httpService.invoke(endPoint, params);
	        }
        } catch (Exception e) {
        	logger.error("Exception occured while getting response from freso : "+e);
		}
        return null;
    }
    
}
