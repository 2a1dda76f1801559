/*
 * Hashes text as UTF-8 with SHA-256 and writes the 32-byte digest as 64 lowercase hex digits. hash
 * is the same call.
 */
package com.torvenor.travel.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords travel as the lowercase hex SHA-256 digest of their UTF-8 text.
 */
public class SHA256Util {

    public static String getSHA256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0 to 255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return getSHA256(text);
    }
}
