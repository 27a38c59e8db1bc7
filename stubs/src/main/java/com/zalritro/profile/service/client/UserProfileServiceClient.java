package com.zalritro.profile.service.client;

import com.zalritro.profile.bean.Address;
import com.zalritro.profile.bean.Customer;
import com.zalritro.profile.bean.PersonName;
import com.zalritro.profile.bean.UserProfile;
import com.zalritro.stubs.StubData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

/**
 * Plain stand-in for the user profile (sign-in) service client: the users signed in with the tokens of
 * stubdata/profiles.properties; no profile for any other token.
 */
public class UserProfileServiceClient {

    private final Properties profiles = StubData.load("profiles.properties");

    public UserProfile getUserProfile(String ssoToken) {
        String profile = ssoToken == null ? null : profiles.getProperty(ssoToken);
        if (profile == null) {
            return null;
        }
        String[] f = profile.split("\\|", -1);
        Address address = new Address(Arrays.asList(f[6], f[7]), f[8], f[9], f[10], f[11]);
        return new UserProfile(Long.parseLong(f[0]),
                new Customer(new PersonName(f[1], f[2], f[3]), f[4], f[5], Collections.singletonList(address)));
    }
}
