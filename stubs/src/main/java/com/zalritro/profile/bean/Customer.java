package com.zalritro.profile.bean;

import java.util.List;

/**
 * Stand-in for the user profile service's customer (sign-in service).
 */
public class Customer {

    private PersonName personName;
    private String email;
    private String mobileNum;
    private List<Address> address;

    public Customer(PersonName personName, String email, String mobileNum, List<Address> address) {
        this.personName = personName;
        this.email = email;
        this.mobileNum = mobileNum;
        this.address = address;
    }

    public PersonName getPersonName() {
        return personName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public List<Address> getAddress() {
        return address;
    }
}
