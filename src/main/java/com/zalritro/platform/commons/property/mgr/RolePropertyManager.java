/*
 * Looks up a property through a manager chosen by the current caller's roles, taken from the call
 * context that CallContextKeeper holds. With no call context or no roles, the result is null.
 */
package com.zalritro.platform.commons.property.mgr;

import com.zalritro.platform.commons.property.PropertyManagerSimple;
import com.zalritro.platform.commons.role.CallContextInterface;
import com.zalritro.platform.commons.role.CallContextKeeper;

import java.util.List;
import java.util.Map;

public class RolePropertyManager implements PropertyManagerSimple{
	Map<String, PropertyManagerSimple> rolePropertyMap;
	
	public RolePropertyManager(Map<String, PropertyManagerSimple> rolePropertyMap){
		this.rolePropertyMap = rolePropertyMap;
	}

	@Override
	public String getProperty(String key) {
		CallContextInterface callContext = CallContextKeeper.getCallContext();
		if(callContext == null)
			return null;
		List<String> roles = callContext.getProfile().getRoles();
		if(roles == null)
			return null;
		// The first role that has a manager decides the answer, even when that manager returns
		// null. For roles [a, b] with managers for both, only a's manager is asked.
		for(String role: roles){
			PropertyManagerSimple managerSimple = rolePropertyMap.get(role);
			if(managerSimple != null)
				return managerSimple.getProperty(key);
		}
		return null;
	}
	

}
