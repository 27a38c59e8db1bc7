package com.zalritro.profile.bean;

/**
 * Stand-in for the user profile service's person name (sign-in service).
 */
public class PersonName {

    private String namePrefix;
    private String givenName;
    private String surname;

    public PersonName(String namePrefix, String givenName, String surname) {
        this.namePrefix = namePrefix;
        this.givenName = givenName;
        this.surname = surname;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getSurname() {
        return surname;
    }
}
