package com.zalritro.platform.commons.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.remotecache.CacheHandler;

import java.util.Arrays;

import org.junit.Test;

public class SSOProfileFinderTest {

    @Test
    public void userProfileIsFoundAndThenServedFromTheCache() {
        ProfileFinder finder = Platform.bean(ProfileFinder.class);
        CacheHandler cache = Platform.bean(CacheHandler.class);
        cache.markStale("tok-asha");
        Profile profile = finder.findProfile("tok-asha");
        assertEquals(1001, profile.getUserId());
        assertEquals("Ms", profile.getTitle());
        assertEquals("Asha", profile.getFirstName());
        assertEquals("Kolkata", profile.getCity());
        assertEquals("Block B", profile.getAddressLine2());
        assertEquals("asha@example.com", ((Profile) cache.get("tok-asha")).getEmail());

        profile.setFirstName("From cache");
        cache.set("tok-asha", profile);
        assertEquals("From cache", finder.findProfile("tok-asha").getFirstName());
        cache.markStale("tok-asha");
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

        Platform.setting("disable.agent.profile.finder", "true");
        try {
            Profile none = finder.findProfile("agt-200");
            assertEquals(0, none.getUserId());
            assertNull(none.getFirstName());
            assertNull(cache.get("agt-200"));
        } finally {
            Platform.setting("disable.agent.profile.finder", "false");
        }
        assertTrue(finder.findProfile("agt-200").getRoles().contains("AGENT"));
    }
}
