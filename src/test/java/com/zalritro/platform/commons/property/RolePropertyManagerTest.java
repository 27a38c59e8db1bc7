/*
 * Checks that RolePropertyManager answers a key from the settings of the first listed role that
 * has settings. It returns null when no call context is set or when the profile has no roles.
 */
package com.zalritro.platform.commons.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalritro.platform.commons.property.mgr.RolePropertyManager;
import com.zalritro.platform.commons.role.CallContext;
import com.zalritro.platform.commons.role.CallContextKeeper;
import com.zalritro.platform.commons.role.Profile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class RolePropertyManagerTest {

    @After
    public void clear() {
        // CallContextKeeper holds the call context statically, so the context is cleared here to
        // keep this profile out of other tests.
        CallContextKeeper.setCallContext(null);
    }

    @Test
    public void firstRoleWithSettingsAnswersAndNoContextOrRolesGiveNull() {
        Map<String, PropertyManagerSimple> byRole = new HashMap<String, PropertyManagerSimple>();
        byRole.put("AGENT", key -> "agent " + key);
        byRole.put("ADMIN", key -> "admin " + key);
        RolePropertyManager roleProperties = new RolePropertyManager(byRole);
        assertNull(roleProperties.getProperty("limit"));

        Profile profile = new Profile();
        CallContextKeeper.setCallContext(new CallContext(profile));
        assertNull(roleProperties.getProperty("limit"));
        // GUEST has no settings, so AGENT, the next role in the list, answers.
        profile.setRoles(Arrays.asList("GUEST", "AGENT", "ADMIN"));
        assertEquals("agent limit", roleProperties.getProperty("limit"));
    }
}
