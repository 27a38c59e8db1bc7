/*
 * Builds a resource URL for tags whose attribute matches its context by joining the base location
 * from one property, the tag's value, and a version string from another property. When the tag's
 * minify attribute, this finder's own flag and a global property all allow it, the value is first
 * rewritten to its .min form.
 */
package com.zalritro.platform.ui.tag;

import com.zalritro.platform.ui.ResourceTagHandler;
import com.zalritro.platform.util.YatraUtil;

import org.apache.log4j.Logger;

public class ResourceFinderImpl implements ResourceFinder{
	private String context;
	private String URI;
	private String version;
	private boolean shouldMinifyFromContext;
	private String extension;
	private static final Logger logger = Logger.getLogger(ResourceFinderImpl.class);
	
	public ResourceFinderImpl(String context, String uRI, String version, boolean shouldMinifyFromContext,String extension) {
		this.context = context;
		URI = uRI;
		this.version = version;
		this.shouldMinifyFromContext = shouldMinifyFromContext;
		this.extension = extension;
	}

	public String getContext() {
		return context;
	}
	
	public void setContext(String context) {
		this.context = context;
	}

	@Override
	public String find(ResourceTagHandler resourceTagHandler) {
		String attribute = resourceTagHandler.getAttribute();
		String value = resourceTagHandler.getValue();
		if (context.equalsIgnoreCase(attribute)){
			if(shouldUseMinifiedVersion(resourceTagHandler))
				return minifiedResourcePath(value,resourceTagHandler);
			return resourcePath(value);
		}
		return null;
	}

	/**
	 * The {VIEWDIR} placeholder is replaced before joining. For example, {VIEWDIR}/app.css with
	 * view.dir set to v2 becomes v2/app.css, and then the location and version are added around
	 * it.
	 */
	protected String resourcePath(String value) {
		if (value !=null && value.contains("{VIEWDIR}")){
			value=value.replace("{VIEWDIR}", YatraUtil.getPropertyManager().getProperty("view.dir"));
			return getResourcePrependPath()+ value +getVersion();
		}
		return getResourcePrependPath()+ value +getVersion();
	}
	
	/**
	 * Inserts .min before the last occurrence of the extension. For example, js/app.js with .js
	 * finds index 6 and gives js/app.min.js. A value without the extension is left unchanged. The
	 * chain's entries with a null extension also pass false, so they never reach here.
	 */
	protected String minifiedResourcePath(String value,ResourceTagHandler resourceTagHandler) {
		int extensionIndex=value.lastIndexOf(extension);
		if (extensionIndex!=-1)
			value=value.substring(0,extensionIndex) + ".min" + extension;
		return resourcePath(value);
	}

	protected boolean shouldUseMinifiedVersion(ResourceTagHandler resourceTagHandler){
		return shouldMinifyFromRequest(resourceTagHandler) && thisContextSupportsMinification() && shouldMinifyFromProperties();
	}
	
	
	protected boolean shouldMinifyFromRequest(
			ResourceTagHandler resourceTagHandler) {
		// the request parameter is read but not used; the tag's own attribute decides
		resourceTagHandler.getPageContext().getRequest().getParameter("minify");
		
		// A missing or empty minify attribute allows minification. Otherwise only a
		// case-insensitive "true" does, so "yes" disables it.
		String minifyFromRequest = resourceTagHandler.getMinify();
		if(YatraUtil.isNullOrEmpty(minifyFromRequest))
			return true;
		
		return Boolean.valueOf(minifyFromRequest);
	}

	protected boolean thisContextSupportsMinification(){
		return shouldMinifyFromContext;
	}

	protected boolean shouldMinifyFromProperties(){
		return YatraUtil.getPropertyManager().getPropertyAsBoolean("use.minified.resources");
	}

	/**
	 * The version and URI fields hold property keys, not values, and are looked up again on every
	 * call.
	 */
	protected String getVersion(){
		return YatraUtil.getPropertyManager().getNonNullProperty(version);
	}
	
	protected String getResourcePrependPath(){
		return YatraUtil.getPropertyManager().getNonNullProperty(URI);
	}

	public String getURI() {
		return URI;
	}

	public boolean isShouldMinifyFromContext() {
		return shouldMinifyFromContext;
	}

	public String getExtension() {
		return extension;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
}
