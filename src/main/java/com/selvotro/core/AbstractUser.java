/*
 * Holds an application user's identity fields, a Key, and a map from numeric permissions to the
 * object names each one covers. A grant without an object stores only the C_ALL_OBJECTS marker,
 * which hasPermission(int) requires, while hasPermission(int, String) checks only the named
 * object.
 */
package com.selvotro.core;

import java.security.Key;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Framework representation of an Application User.
 */
public abstract class AbstractUser {

	private String userID;
	private String email;
	private String firstName;
	private String lastName;
	private String password;

	/**
	 * Each permission number maps to its covered object names; an absent number means no grant.
	 */
	private HashMap<Integer, HashSet<String>> permissions = new HashMap<Integer, HashSet<String>>();
	private Key key;
	private String C_ALL_OBJECTS = "";

	public String getUserID() {
		return this.userID;
	}

	public void setUserID(String userId) {
		this.userID = userId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPermissionID(int permission) {
		// Replaces any existing set, so object grants made earlier under this number are dropped.
		HashSet<String> newPermission = new HashSet<String>();
		newPermission.add(C_ALL_OBJECTS);
		permissions.put(permission, newPermission);
	}

	public void setPermissionID(int permission, String object) {
		HashSet<String> objects;
		// Adds to the existing set, so a grant made earlier through setPermissionID(int) keeps its
		// marker.
		if (permissions.containsKey(permission)) {
			objects = permissions.get(permission);
		} else {
			objects = new HashSet<String>();
		}
		objects.add(object);
		permissions.put(permission, objects);
	}

	public boolean hasPermission(int permission) {
		if (permissions.containsKey(permission)) {
			HashSet<String> objects = permissions.get(permission);
			if (objects.contains(C_ALL_OBJECTS)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public boolean hasPermission(int permission, String object) {
		// The C_ALL_OBJECTS marker is not consulted here, so a whole-permission grant alone does
		// not cover any other named object.
		if (permissions.containsKey(permission)) {
			if (permissions.get(permission).contains(object)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void setKey(Key key) {
		this.key = key;
	}

	public Key getKey() {
		return this.key;
	}
}
