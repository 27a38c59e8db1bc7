/*
 * Tests profile lookup by SSO token against the running platform context. A found user profile is
 * mapped field by field and cached under its token, and a later lookup returns the cached copy.
 * ProfileUtil's mapping is also checked with one address line and with no address. A token with no
 * user profile falls back on an agent profile that has roles and URIs. When
 * disable.agent.profile.finder is true, that fallback is skipped: an empty profile comes back and
 * nothing is cached.
 */
package com.zalritro.platform.commons.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.commons.role.util.ProfileUtil;
import com.zalritro.platform.remotecache.CacheHandler;
import com.zalritro.profile.bean.Address;
import com.zalritro.profile.bean.Customer;
import com.zalritro.profile.bean.PersonName;
import com.zalritro.profile.bean.UserProfile;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SSOProfileFinderTest {

    @Test
    public void userProfileIsFoundAndThenServedFromTheCache() {
        ProfileFinder finder = Platform.bean(ProfileFinder.class);
        CacheHandler cache = Platform.bean(CacheHandler.class);
        // Dropping any entry left by an earlier run makes the first findProfile go past the cache.
        cache.markStale("tok-asha");
        Profile profile = finder.findProfile("tok-asha");
        assertEquals(1001, profile.getUserId());
        assertEquals("Ms", profile.getTitle());
        assertEquals("Asha", profile.getFirstName());
        assertEquals("Kolkata", profile.getCity());
        assertEquals("Block B", profile.getAddressLine2());
        assertEquals("asha@example.com", ((Profile) cache.get("tok-asha")).getEmail());

        // A changed profile is written into the cache, and getting it back shows that the second
        // lookup reads the cache instead of fetching again.
        profile.setFirstName("From cache");
        cache.set("tok-asha", profile);
        assertEquals("From cache", finder.findProfile("tok-asha").getFirstName());
        // The entry is cleared again so the altered profile does not leak into later tests.
        cache.markStale("tok-asha");
    }

    @Test
    public void addressWithOneLineOrNoneStillMakesAProfile() {
        Customer oneLine = new Customer(new PersonName("Mr", "Anil", "Das"), "anil@example.com", "9800000003",
                Collections.singletonList(new Address(Collections.singletonList("7 Lake Road"), "Pune", "India", "411001", "Maharashtra")));
        Profile profile = ProfileUtil.getProfile(new UserProfile(1003, oneLine));
        assertEquals("7 Lake Road", profile.getAddressLine1());
        // With a single address line, the second line stays null and the mapping does not fail.
        assertNull(profile.getAddressLine2());
        assertEquals("Pune", profile.getCity());
        Customer noAddress = new Customer(new PersonName("Mr", "Anil", "Das"), "anil@example.com", "9800000003",
                Collections.<Address>emptyList());
        assertEquals(1003, ProfileUtil.getProfile(new UserProfile(1003, noAddress)).getUserId());
    }

    @Test
    public void unknownUserFallsBackOnTheAgentProfileUnlessDisabled() throws Exception {
        ProfileFinder finder = Platform.bean(ProfileFinder.class);
        CacheHandler cache = Platform.bean(CacheHandler.class);
        cache.markStale("agt-100");
        cache.markStale("agt-200");
        Profile agent = finder.findProfile("agt-100");
        assertEquals(2001, agent.getUserId());
        assertEquals("Vikram", agent.getFirstName());
        assertEquals(Arrays.asList("AGENT", "ADMIN"), agent.getRoles());
        assertEquals(Arrays.asList("/booking/new", "/booking/cancel"), agent.getUriList());

        // Platform.setting waits until the property manager reports the new value, so the next
        // lookup already sees the fallback switched off.
        Platform.setting("disable.agent.profile.finder", "true");
        try {
            Profile none = finder.findProfile("agt-200");
            assertEquals(0, none.getUserId());
            assertNull(none.getFirstName());
            assertNull(cache.get("agt-200"));
        } finally {
            // The setting is restored in finally, so a failed assertion cannot leave the agent
            // fallback off for other tests.
            Platform.setting("disable.agent.profile.finder", "false");
        }
        assertTrue(finder.findProfile("agt-200").getRoles().contains("AGENT"));
    }
}
