/*
 * Contract for resolving an SSO token to a user id.
 */
package com.zalritro.platform.commons.role;

public interface UserFinder {
	Integer findUser(String ssoToken);
}
