package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

/**
 * EnrollmentType is an enumeration of possible paperless enrollment
 * selections.
 */
public enum EnrollmentType {
    /**
     * Each constant's server text is returned by toString, not by name(); for example NOT_ENROLLED
     * gives "notEnrolled".
     */
    ENROLLED("enrolled"),
    ENROLL("enroll"),
    NOT_ENROLLED("notEnrolled"),
    UNENROLL("unEnroll"),
    REMIND_LATER("remindLater");


    private final String text;

    private EnrollmentType(String t) { text = t; }

    @Override
    public String toString() { return text; }
}
