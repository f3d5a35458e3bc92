/*
 * Encrypts a password with DES in ECB mode and PKCS5 padding under a fixed key. The result is
 * returned as Base64 text without line breaks, ready to go into a form field.
 */
package com.veldator.dazhu.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES of a password, as the server expects it: DES/ECB/PKCS5Padding, UTF-8, Base64.
 */
public class DesUtil {
    private static final String KEY = "dazhu#01";

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec reads the first 8 bytes of the key bytes and throws if fewer exist. Any
        // failure, including an unknown cipher or charset, goes to the caller through throws
        // Exception.
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
        // NO_WRAP matters: Base64.DEFAULT adds line breaks and a trailing newline, which would be
        // sent as part of the value.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
