/*
 * Holds the parts of a person's name as a Gson-annotated Serializable bean and formats some of
 * them when read. getFirstName, getLastName and getFullName pass stored text through
 * StringUtility.capitalizeFirstLetter, while the other getters return fields unchanged.
 * getFullName assembles its result from firstName, middleInitial and lastName and never reads the
 * stored fullName field.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.utility.StringUtility;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Name implements Serializable {
    @Expose
    private String changeDate;

    @Expose
    private String firstName;

    /**
     * Filled by Gson or setFullName but returned by no getter; getFullName rebuilds the name from
     * its parts instead.
     */
    @Expose
    private String fullName;

    @Expose
    private String lastName;

    @Expose
    private String middleInitial;

    @Expose
    private String prefix;

    @Expose
    private String suffix;

    public String getChangeDate() {
        return changeDate;
    }

    public String getFirstName() {
        return StringUtility.capitalizeFirstLetter(firstName);
    }

    /**
     * Joins first name, middle initial and last name with single spaces; with no middle initial
     * the result is the capitalized first name, one space, then the capitalized last name.
     */
    public String getFullName() {
        StringBuilder name = new StringBuilder(StringUtility.capitalizeFirstLetter(firstName));

        // Null and the empty string both skip the initial, so no double space appears; a string of
        // only spaces is not equal to "" and is still appended.
        if (middleInitial != null && !middleInitial.equals("")) {
            name.append(" ");
            name.append(StringUtility.capitalizeFirstLetter(middleInitial));
        }

        name.append(" ");
        name.append(StringUtility.capitalizeFirstLetter(lastName));
        return name.toString();
    }

    public String getLastName() {
        return StringUtility.capitalizeFirstLetter(lastName);
    }

    /**
     * Returns raw text, unlike getFirstName and getLastName, so callers wanting the capitalization
     * used by getFullName must apply it themselves.
     */
    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public Name withChangeDate(String changeDate) {
        this.changeDate = changeDate;
        return this;
    }

    public Name withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public Name withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public Name withMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
        return this;
    }

    public Name withPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public Name withSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }
}
