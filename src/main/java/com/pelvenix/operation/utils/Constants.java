package com.pelvenix.operation.utils;

/**
 * Values shared by the main app at run time.
 */
public class Constants {

    /** The cloud user type of the logged-in account, copied from the login answer. */
    public static String CloudUserType = "";
}
