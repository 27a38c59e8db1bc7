/*
 * Contract for looking up a user's actions and their URI lists, by SSO token or user id.
 */
package com.zalritro.platform.commons.role;

import java.util.List;

public interface ActionFinder {
	
	List<String> findActions(String ssoToken);
	List<String> getURIListForActions(String ssoToken);
	List<String> findActions(Integer userId);
	List<String> getURIListForActions(Integer userId);
	
}
