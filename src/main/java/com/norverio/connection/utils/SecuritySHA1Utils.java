package com.norverio.connection.utils;

/**
 * SHA-1 for request signatures: the main app's SecuritySHA1Utils (shaEncode gives lower-case hex).
 */
public class SecuritySHA1Utils extends com.pelvenix.operation.utils.SecuritySHA1Utils {
}
