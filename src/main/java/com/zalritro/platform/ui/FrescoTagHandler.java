/*
 * Renders a tag by fetching markup from the fresco service for a product and language, taken from
 * the tag's attributes. printBody fills in the language from a default property when it is unset,
 * then formats the endpoint pattern with the language and the product. It turns each non-empty
 * attribute into a request parameter and returns the response. Responses are kept in an in-memory
 * map keyed by the product plus the text of the parameter map, and propertyChanged empties that
 * map so later renders fetch again.
 */
package com.zalritro.platform.ui;

import com.zalritro.platform.commons.property.PropertyChangeListener;
import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.commons.utils.YatraSpringFactory;
import com.zalritro.platform.http.HttpService;
import com.zalritro.platform.util.YatraUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Handler for custom tags that fetch content from the fresco service.
 */ 
@Service
public class FrescoTagHandler  extends BaseTagHandler implements PropertyChangeListener {

    /**
     * Holds one response per product and parameter set until propertyChanged clears it. A null
     * response is stored too, and containsKey then serves that null without refetching.
     */
    protected Map<String, String> contentCache = new HashMap<String, String>();
    
	/**
	 * Fills placeholder {1} of the endpoint pattern and starts the cache key.
	 */
	private String product;
	private String content;
	private String behaveAsSecure;
	private String isSecure;
	private String dataType;
	private String signIn;
	private String theme;
	private String identifier;
	private String heading;
	private String right;
	private String recentSrchJs;
	private String additional;
	private String clearCache;
	private String ecash;
	private String onlyjs;
	private String full;
	private String langCode;
	
    @Override
    protected String printBody() {
    	
    	PropertyManager properties = YatraUtil.getPropertyManager();
    	
    	/* getting the language code */
    	if(YatraUtil.isNullOrEmpty(langCode)){
    		// The default is written back into the field, so it is also sent below as the langCode
    		// parameter. For example, with no attribute and no property the code is en.
    		langCode = properties.getProperty("site.default.language.code", "en");
    	}
    	 /// getting freco end point.. and formatting it
        String endPoint = properties.getProperty("fresco.service.end.point");
        if (YatraUtil.isNullOrEmpty(endPoint)) {
        	// In this fallback pattern, {0} takes the language code and {1} takes the product.
        	endPoint = "http://internals.example/fresco/{0}/{1}/service";
        }
        // With langCode en and product hotels, {0} becomes en and {1} becomes hotels.
        // MessageFormat treats single quotes in the pattern as escapes.
        endPoint = MessageFormat.format(endPoint, langCode, product);
        
      //If this property is true then isSecure parameter will not be added in request
        boolean secureContentRequired = !properties.getPropertyAsBoolean("fresco.secure.content.not.required");
        HttpService httpService = (HttpService)YatraSpringFactory.getBean("httpService");
        
        Map<String,String> params = new HashMap<String,String>();
        
        // The content attribute is sent as name and the identifier attribute as id; the other
        // attributes keep their own names.
        if (!YatraUtil.isNullOrEmpty(content))
        	params.put("name", content);
        if (!YatraUtil.isNullOrEmpty(behaveAsSecure))
        	params.put("behaveAsSecure", behaveAsSecure);
        if (!YatraUtil.isNullOrEmpty(isSecure) && secureContentRequired)
        	params.put("isSecure", isSecure);
        if (!YatraUtil.isNullOrEmpty(dataType))
        	params.put("dataType", dataType);
        if (!YatraUtil.isNullOrEmpty(signIn))
        	params.put("signIn", signIn);
        if (!YatraUtil.isNullOrEmpty(theme))
        	params.put("theme", theme);
        if (!YatraUtil.isNullOrEmpty(identifier))
        	params.put("id", identifier);
        if (!YatraUtil.isNullOrEmpty(heading))
        	params.put("heading", heading);
        if (!YatraUtil.isNullOrEmpty(right))
        	params.put("right", right);
        if (!YatraUtil.isNullOrEmpty(recentSrchJs))
        	params.put("recentSrchJs", recentSrchJs);
        if (!YatraUtil.isNullOrEmpty(additional))
        	params.put("additional", additional);
        if (!YatraUtil.isNullOrEmpty(clearCache))
        	params.put("clearCache", clearCache);
        if (!YatraUtil.isNullOrEmpty(ecash))
        	params.put("ecash", ecash);
        if (!YatraUtil.isNullOrEmpty(onlyjs))
        	params.put("onlyjs", onlyjs);
        if (!YatraUtil.isNullOrEmpty(full))
        	params.put("full", full);
        if (!YatraUtil.isNullOrEmpty(langCode))
        	params.put("langCode", langCode);
        
        // For product hotels and parameters name=header and langCode=en, the key is hotels
        // followed by the map text, such as {name=header, langCode=en}.
        String cacheKey = product+params.toString();
        if (contentCache.containsKey(cacheKey)) {
        	return contentCache.get(cacheKey);
        }
        
        // Nothing here catches exceptions, so a failing call reaches the caller and nothing is
        // cached.
        String result =httpService.invoke(endPoint, params);
        
        contentCache.put(cacheKey, result);
        
        return result;
        
    }

    @Override
	public void propertyChanged() {
    	// Emptying the map makes the next printBody for any key call the service again.
    	contentCache.clear();
	}
    
	public String getProduct() {
		return product;
	}
	
	public void setProduct(String product) {
		this.product = product;
	}
	
	public String getBehaveAsSecure() {
		return behaveAsSecure;
	}
	
	public void setBehaveAsSecure(String behaveAsSecure) {
		this.behaveAsSecure = behaveAsSecure;
	}
	
	public String getClearCache() {
		return clearCache;
	}
	
	public void setClearCache(String clearCache) {
		this.clearCache = clearCache;
	}
	
	public String getIsSecure() {
		return isSecure;
	}
	
	public void setIsSecure(String isSecure) {
		this.isSecure = isSecure;
	}
	
	public String getDataType() {
		return dataType;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getSignIn() {
		return signIn;
	}
	
	public void setSignIn(String signIn) {
		this.signIn = signIn;
	}
	
	public String getTheme() {
		return theme;
	}
	
	public void setTheme(String theme) {
		this.theme = theme;
	}
	
	public String getIdentifier() {
		return identifier;
	}
	
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	
	public String getHeading() {
		return heading;
	}
	
	public void setHeading(String heading) {
		this.heading = heading;
	}
	
	public String getRight() {
		return right;
	}
	
	public void setRight(String right) {
		this.right = right;
	}
	
	public String getRecentSrchJs() {
		return recentSrchJs;
	}
	
	public void setRecentSrchJs(String recentSrchJs) {
		this.recentSrchJs = recentSrchJs;
	}
	
	public String getAdditional() {
		return additional;
	}
	
	public void setAdditional(String additional) {
		this.additional = additional;
	}
	
	public String getEcash() {
		return ecash;
	}
	
	public void setEcash(String ecash) {
		this.ecash = ecash;
	}
	
	public String getOnlyjs() {
		return onlyjs;
	}
	
	public void setOnlyjs(String onlyjs) {
		this.onlyjs = onlyjs;
	}
	
	public String getFull() {
		return full;
	}
	
	public void setFull(String full) {
		this.full = full;
	}

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

}
