/*
 * Holds a list of key/value flags and reads them by key, comparing keys case-insensitively. The
 * getters stop at the first matching key, while setString updates every match and appends a new
 * flag only when none matched. The list is kept by reference, so after setFlags or withFlags any
 * later appends land in the caller's list.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.network.model.response.login.login.Flag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserFlags implements Serializable {

	private List<Flag> flags = new ArrayList<Flag>();

	/**
	 * True only when the first case-insensitive key match has the value "true" in any case; a
	 * later duplicate key is never reached, and an absent key gives false.
	 */
	public boolean getBoolean(String key) {
		for (Flag flag : this.getFlags()) {
			if (flag.getKey().equalsIgnoreCase(key)) {
				return flag.getValue().toLowerCase(Locale.US).equals(Boolean.TRUE.toString());
			}
		}
		return false;
	}

	public List<Flag> getFlags() {
		return this.flags;
	}

	/**
	 * Returns -1 both when the key is absent and when the value is not a plain base-10 int, e.g.
	 * "abc", " 7" or a null value; a stored "-1" reads the same.
	 */
	public int getInteger(String key) {
		for (Flag flag : this.getFlags()) {
			if (flag.getKey().equalsIgnoreCase(key)) {
				try {
					return Integer.parseInt(flag.getValue());
				} catch (Exception e) {
					return -1;
				}
			}
		}
		return -1;
	}

	public String getString(String key) {
		for (Flag flag : this.getFlags()) {
			if (flag.getKey().equalsIgnoreCase(key)) {
				return flag.getValue();
			}
		}
		return null;
	}

	public void setFlags(List<Flag> flags) {
		this.flags = flags;
	}

	public void setString(String key, String value) {
		boolean found = false;

		for (Flag flag : this.getFlags()) {
			if (flag.getKey().equalsIgnoreCase(key)) {
				flag.setValue(value);
				found = true;
			}
		}
		if (!found) {
			this.flags.add(new Flag().withKey(key).withValue(value));
		}
	}

	public UserFlags withFlags(List<Flag> flags) {
		this.flags = flags;
		return this;
	}

}
