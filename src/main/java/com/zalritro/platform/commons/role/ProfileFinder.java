/*
 * Maps a token id to its profile; implementations decide how.
 */
package com.zalritro.platform.commons.role;

public interface ProfileFinder {
	Profile findProfile(String tokenId);
}
