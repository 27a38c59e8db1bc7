/*
 * Serializable bean of a user's details and permissions, with plain getters and setters that do no
 * checking. Being Serializable, every field must stay serializable, the concrete list classes
 * included, for a profile to be written out.
 */
package com.zalritro.platform.commons.role;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user: person, address, user id, roles, actions and the URIs the actions allow. Kept in the remote cache.
 */
public class Profile implements Serializable {

	/**
	 * Fixed version id; changing it makes profiles serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Adding fields keeps older serialized profiles readable under this id; changing a field's
	 * type breaks reading them.
	 */
	private String title;
	private String firstName;
	private String lastName;
	private String email;
	private String mobile;
	private String addressLine1;
	private String addressLine2;
	private String city;
	private String country;
	private String pincode;
	private String state;
	/**
	 * A primitive long, so an unset user id reads as 0, not null.
	 */
	private long userId;
	/**
	 * The lists are stored and returned as given, without copies, so callers share and can change
	 * them; unset they are null.
	 */
	private List<String> roles;
	private List<String> actions;
	private List<String> uriList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public List<String> getRoles() {
		return roles;
	}

	public void setRoles(List<String> roles) {
		this.roles = roles;
	}

	public List<String> getActions() {
		return actions;
	}

	public void setActions(List<String> actions) {
		this.actions = actions;
	}

	public List<String> getUriList() {
		return uriList;
	}

	public void setUriList(List<String> uriList) {
		this.uriList = uriList;
	}
}
