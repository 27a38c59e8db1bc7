package com.zalritro.platform.ui;

import com.zalritro.platform.cms.CMSDataService;
import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.commons.utils.YatraSpringFactory;
import com.zalritro.platform.util.YatraUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Handler for custom tags. (yatra:jsurl , yatra:cssurl , yatra:imgurl).
 */
public class YatraTagHandler implements Tag {

    /**
     * These fields are set when the object is constructed, so they have values even when the JSP
     * container creates the handler without injection.
     */
    @Autowired
    private PropertyManager propertyManager = YatraUtil.getPropertyManager();
    
    @Autowired
    private CMSDataService cmsDataService = getCMSDataService();
    
    private static final Logger logger = Logger.getLogger(YatraTagHandler.class);

    private PageContext pageContext;

    private Tag parent;
    
    private String value;
    
    private String attribute;
    
    private String minify;
    
    /**
     * Writes the built string and skips the tag body. An unknown or null attribute writes an empty
     * string.
     */
    public int doStartTag() throws JspException {
        try {
            pageContext.getOut().print(rectifyAttribteForUrl());
        } catch (IOException ioe) {
            throw new JspException("Exception caught :", ioe);
        }
        return SKIP_BODY;
    }

    public void release() {
        // No resources to release
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void setParent(Tag parent) {
        this.parent = parent;
    }

    public Tag getParent() {
        return parent;
    }
 
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getMinify() {
		return minify;
	}

	public void setMinify(String minify) {
		this.minify = minify;
	}

	private String rectifyAttribteForUrl() {
       
		StringBuffer tagUrl = new StringBuffer("");
		if (null != getAttribute()) {
			
			/**
			 *  adding js component sets
			 */
			if (CmsConstants.YATRA_JS_URL.equalsIgnoreCase(getAttribute())) {
					// "/min" is added only when the minify attribute is absent and should.minify
					// is exactly "true". Any minify value, even "true", turns it off.
					if(minify == null && shouldMinify().equals("true")){
						tagUrl.append(getResourceURI(CmsProperties.JS_URI)).
						append("/min").
						append(getValue()).
						append(getVersion(CmsProperties.JS_VERSION));
					}else{
						tagUrl.append(getResourceURI(CmsProperties.JS_URI)).
						append(getValue()).
						append(getVersion(CmsProperties.JS_VERSION));  	
					}
			}
        /**
         * Adding css component sets
         */
			else if (CmsConstants.YATRA_CSS_URL.equalsIgnoreCase(getAttribute())) {
					if(minify == null && shouldMinify().equals("true")){
						tagUrl.append(getResourceURI(CmsProperties.CSS_URI)).
						append("/min").
						append(getValue()).
						append(getVersion(CmsProperties.CSS_VERSION));
					}else{
						tagUrl.append(getResourceURI(CmsProperties.CSS_URI)).
						append(getValue()).
						append(getVersion(CmsProperties.CSS_VERSION));
					}
			}
        /**
         * Adding image component sets
         */
			else if (CmsConstants.YATRA_IMG_URL.equalsIgnoreCase(getAttribute())) {
				// Image URLs never get "/min", whatever the minify setting.
				tagUrl.append(getResourceURI(CmsProperties.IMG_URI)).
				append(getValue()).
				append(getVersion(CmsProperties.IMG_VERSION));
			}
			
			/**
			 *  adding secure js component sets
			 */
			else if (CmsConstants.SECURE_YATRA_JS_URL.equalsIgnoreCase(getAttribute())) 
			{
					if(minify == null && shouldMinify().equals("true")){
						tagUrl.append(getResourceURI(CmsProperties.SECURE_JS_URI)).
						append("/min").
						append(getValue()).
						append(getVersion(CmsProperties.SECURE_JS_VERSION));
					}else{
						tagUrl.append(getResourceURI(CmsProperties.SECURE_JS_URI)).
						append(getValue()).
						append(getVersion(CmsProperties.SECURE_JS_VERSION));
					}			
				 }
		        /**
		         * Adding secure css component sets
		         */
					else if (CmsConstants.SECURE_YATRA_CSS_URL.equalsIgnoreCase(getAttribute())) {
							if(minify == null && shouldMinify().equals("true")){
								tagUrl.append(getResourceURI(CmsProperties.SECURE_CSS_URI)).
								append("/min").
								append(getValue()).
								append(getVersion(CmsProperties.SECURE_CSS_VERSION));
							}else{
								tagUrl.append(getResourceURI(CmsProperties.SECURE_CSS_URI)).
								append(getValue()).
								append(getVersion(CmsProperties.SECURE_CSS_VERSION));
							}							
					}
		        /**
		         * Adding secure image component sets
		         */
					else if (CmsConstants.SECURE_YATRA_IMG_URL.equalsIgnoreCase(getAttribute())) {
						tagUrl.append(getResourceURI(CmsProperties.SECURE_IMG_URI)).
						append(getValue()).
						append(getVersion(CmsProperties.SECURE_IMG_VERSION));
					}
				
				/**
				 * adding cms values based on given key
				 */
				else if (CmsConstants.CONTENT_FROM_CMS.equalsIgnoreCase(getAttribute())) 
				{
					// A null value from the service is appended as "null". Exceptions are only
					// logged, so the tag writes nothing. The message is joined to the name with no
					// separator.
					String contentName = getValue();
					try{
						String cmsValue = cmsDataService.getConfigValue(contentName);
						tagUrl.append(cmsValue);
					}catch(Exception e){
						logger.error("Exception caught while processing tag for CMS content - " + contentName + e.getMessage());
					}				  
	
				}
			
			/**
			 * Adding js component sets for external locations
			 */
			else if (CmsConstants.EXTERNAL_JS.equalsIgnoreCase(getAttribute())) {
				// External scripts get neither a version suffix nor "/min".
				tagUrl.append(getResourceURI(CmsProperties.EXTERNAL_JS_URI)).
				append(getValue());	
			}
			
		}  // if
       
        return tagUrl.toString();
    	
    } // rectifyAttribteForUrl

	
	/**
     * Return the URI from the properties.
     * 
     * @param constant
     *            The constant representing the URI to be return from the
     *            properties.
     * @return The named URI or an empty string if the named URI could not be
     *         found.
     */
    private String getResourceURI(String constant) {
        // A missing location becomes an empty string, so the URL is still built, starting directly
        // with the value.
        String result = propertyManager.getProperty(constant);
        if (null == result) {
            result = "";
        }
        return result;
    }

    /**
     * Return the named version number from the properties.
     * 
     * @param constant
     *            The constant representing the version number to be return from
     *            the properties.
     * @return The named version number or an empty string if the named version
     *         number could not be found.
     */
    private String getVersion(String constant) {
        String result = propertyManager.getProperty(constant);
        if (null == result) {
            result = "";
        }
        return result;
    }

    /**
     * Get the CmsDataService 
     */
    private static CMSDataService getCMSDataService() {
        return (CMSDataService)YatraSpringFactory.getBean("cmsDataServiceImpl");
    }
    
    /**
     * Indicate whether the CSS and JavaScript content should be minified or not
     * based on the property file setting. The default is {@code false}
     */
    private String shouldMinify() {
        // Only the exact lowercase text "true" turns minification on. Other casings count as off.
        String result = propertyManager.getProperty("should.minify");
        if (result == null) result = "false";
        return result;
    }


} // class YatraTagHandler
