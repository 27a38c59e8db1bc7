/*
 * Converts either a user profile service record or an agent profile into the common Profile type.
 * Both overloads always return a new Profile; a null input yields one on which no setter has been
 * called.
 */
package com.zalritro.platform.commons.role.util;

import com.zalritro.platform.commons.role.AgentProfile;
import com.zalritro.platform.commons.role.Profile;
import com.zalritro.profile.bean.Address;
import com.zalritro.profile.bean.Customer;
import com.zalritro.profile.bean.UserProfile;

import java.util.List;

public class ProfileUtil {
	
	public static Profile getProfile(UserProfile userProfile) {
		Profile profile = new Profile();
		if (userProfile != null){
			// A non-null userProfile must carry a customer, a person name and an address list,
			// because these getters are chained without null checks.
			Customer cust = userProfile.getCustomer();
			profile.setTitle(cust.getPersonName().getNamePrefix());
		    profile.setFirstName(cust.getPersonName().getGivenName());
			profile.setLastName(cust.getPersonName().getSurname());
			profile.setEmail(cust.getEmail());
			profile.setMobile(cust.getMobileNum());
			profile.setUserId(userProfile.getUserId());
			if (!cust.getAddress().isEmpty()) {
				Address address = cust.getAddress().get(0);
				List<String> addressLines = address.getAddressLine();
				profile.setAddressLine1(addressLines.size() > 0 ? addressLines.get(0) : null);
				profile.setAddressLine2(addressLines.size() > 1 ? addressLines.get(1) : null);
				profile.setCity(address.getCityName());
				profile.setCountry(address.getCountryName());
				profile.setPincode(address.getPostalCode());
				profile.setState(address.getStateProv());
			}
			// Roles, actions and URIs are explicitly set to null here, unlike the agent overload,
			// which copies all three from the source.
			profile.setRoles(null);
			profile.setActions(null);
			profile.setUriList(null);
		}
		return profile;
	}
	
	public static Profile getProfile(AgentProfile agentProfile) {
		Profile profile = new Profile();
		if (agentProfile != null){
			profile.setTitle(agentProfile.getTitle());
			profile.setFirstName(agentProfile.getFirstName());
			profile.setLastName(agentProfile.getLastName());
			profile.setEmail(agentProfile.getEmail());
			profile.setMobile(agentProfile.getMobile());
			profile.setAddressLine1(agentProfile.getAddressLine1());
			profile.setAddressLine2(agentProfile.getAddressLine2());
			profile.setUserId(agentProfile.getUserId());
			profile.setRoles(agentProfile.getRoles());
			profile.setActions(agentProfile.getActions());
			profile.setUriList(agentProfile.getUriList());
		}
		return profile;
	}
}
