package com.zalritro.profile.bean;

import java.util.List;

/**
 * Stand-in for the user profile service's address (sign-in service).
 */
public class Address {

    private List<String> addressLine;
    private String cityName;
    private String countryName;
    private String postalCode;
    private String stateProv;

    public Address(List<String> addressLine, String cityName, String countryName, String postalCode, String stateProv) {
        this.addressLine = addressLine;
        this.cityName = cityName;
        this.countryName = countryName;
        this.postalCode = postalCode;
        this.stateProv = stateProv;
    }

    public List<String> getAddressLine() {
        return addressLine;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStateProv() {
        return stateProv;
    }
}
