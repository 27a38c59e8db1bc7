package com.zalritro.platform.commons.role;

/**
 * An agent as the credit pool describes it in JSON: the person, user id, roles, actions and action URIs of a profile.
 */
public class AgentProfile extends Profile {

	/**
	 * Fixed so serialized agent profiles stay readable after this class changes.
	 */
	private static final long serialVersionUID = 1L;
}
