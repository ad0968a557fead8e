/*
 * Turns a password string into a fixed-length hex digest that the same input always reproduces.
 */
package com.lorrilor.functions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Password {

    /**
     * SHA-256 of the UTF-8 bytes, as 64 lower-case hex digits.
     */
    public static String hashPassword(String password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x keeps leading zeros, so each of the 32 digest bytes gives exactly two digits.
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
