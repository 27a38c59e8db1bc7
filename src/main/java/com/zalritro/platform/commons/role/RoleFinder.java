/*
 * Contract for looking up a user's role names, by SSO token or user id.
 */
package com.zalritro.platform.commons.role;

import java.util.List;

public interface RoleFinder {
	List<String> findRoles(String ssoToken);
	List<String> findRoles(Integer userId);
}
