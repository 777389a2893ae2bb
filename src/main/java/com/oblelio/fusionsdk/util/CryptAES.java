/*
 * One stateless static helper. Every failure, including a null or wrong key or bad Base64, is
 * caught, logged and turned into null.
 */
package com.oblelio.fusionsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptAES {

    /** Base64 text, AES/ECB/PKCS5Padding keyed by the MD5 of the key; null when it can't be read. */
    public static String AES_Decrypt(String key, String data) {
        try {
            // MD5 always yields 16 bytes, so the cipher is AES-128 whatever the length of the key
            // text.
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            JyLog.e("AES_Decrypt failed", e);
            return null;
        }
    }
}
