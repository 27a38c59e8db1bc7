/*
 * Resolves a token to a Profile by checking the cache first, then the user profile service, and,
 * when enabled, the credit pool's agent profile. Only profiles with a positive user id are cached,
 * so lookups that yield no user are repeated on every call.
 */
package com.zalritro.platform.commons.role.impl;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.commons.role.Profile;
import com.zalritro.platform.commons.role.ProfileFinder;
import com.zalritro.platform.commons.role.util.ProfileUtil;
import com.zalritro.platform.remotecache.CacheHandler;
import com.zalritro.platform.service.creditpool.CreditPoolService;
import com.zalritro.platform.util.YatraUtil;
import com.zalritro.profile.service.client.UserProfileServiceClient;

import org.springframework.beans.factory.annotation.Autowired;

public class SSOProfileFinder implements ProfileFinder{
	@Autowired
	UserProfileServiceClient userProfileService;

	@Autowired
	CreditPoolService agentService;
	@Autowired
	CacheHandler cacheHandler;

	@Autowired
	PropertyManager properties;

	/**
	 * Off by default. It is set through the setter and must be true for the agent fallback to run.
	 */
	boolean referAgentProfile = false;
	public Profile findProfile(String tokenId) {

		Object objProfileFromCache = cacheHandler.get(tokenId);
		if(objProfileFromCache != null){
			return (Profile)objProfileFromCache;
		}

		Profile realProfile = ProfileUtil.getProfile(userProfileService.getUserProfile(tokenId));

		String enabled = properties.getProperty("disable.agent.profile.finder");
		// A missing or empty property keeps the fallback enabled. Only a value that
		// Boolean.valueOf reads as true, in any letter case, disables it.
		boolean disableAgentProfile = !YatraUtil.isNullOrEmpty(enabled) && Boolean.valueOf(enabled);

		// A user id of zero from the user profile service triggers the agent lookup, whose result
		// replaces the first profile entirely.
		if(referAgentProfile & !disableAgentProfile && realProfile.getUserId()==0){
			realProfile = ProfileUtil.getProfile(agentService.getAgentProfile(tokenId));
		}
		
		if(realProfile!=null && realProfile.getUserId() >0)
			cacheHandler.set(tokenId, realProfile);
		return realProfile;
	}

	public boolean isReferAgentProfile(){
		return referAgentProfile;
	}

	public void setReferAgentProfile(boolean referAgentProfile){
		this.referAgentProfile = referAgentProfile;
	}
}
