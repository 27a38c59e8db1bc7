package com.zalritro.profile.bean;

/**
 * Stand-in for the user profile service's profile of a signed-in user (sign-in service).
 */
public class UserProfile {

    private long userId;
    private Customer customer;

    public UserProfile(long userId, Customer customer) {
        this.userId = userId;
        this.customer = customer;
    }

    public long getUserId() {
        return userId;
    }

    public Customer getCustomer() {
        return customer;
    }
}
