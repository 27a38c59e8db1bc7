/*
 * Prints a title element for the current request URI when the url_title_map bean has an entry for
 * that exact path, and prints nothing otherwise.
 */
package com.zalritro.platform.ui;

import com.zalritro.platform.commons.utils.YatraSpringFactory;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Handler for custom tags. for title with respect to request url 
 */
public class TitleTagHandler extends BaseTagHandler
{
	@Override 
	protected String printBody() {
		
		Map<String, String> urlTitleMap = (Map<String, String>) YatraSpringFactory.getBean("url_title_map");
		
		// getRequestURI includes the context path but not the query string, so map keys must take
		// that form.
		String requestPath = ((HttpServletRequest)getPageContext().getRequest()).getRequestURI();
		
		if(urlTitleMap.containsKey(requestPath))
		{
			return "<title>" + urlTitleMap.get(requestPath) + "</title>";
		}	
		return "";		
	}
	
}
