/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using the fixed key and IV
 * constants as UTF-8 bytes. encrypt returns the cipher bytes as one line of Base64. decrypt
 * decodes Base64 and reverses the cipher. A null input gives null from both.
 */
package com.torvenor.travel.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's cipher for mobiles and passenger info: AES/CBC/PKCS5Padding with the shared key
 * and IV, the cipher text as Base64.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY = "TroNwfLxiFub9526";
    private static final String IV = "TrvAppAesIv20190";

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            // NO_WRAP keeps the result on one line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Encryption failures are raised as an unchecked exception, whereas decrypt turns
            // failures into null.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null when the text is null or is no cipher text of this key.
     */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            // A string that is not Base64 throws IllegalArgumentException, and wrong padding
            // throws a GeneralSecurityException; both give null below.
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
