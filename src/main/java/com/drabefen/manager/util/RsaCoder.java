/*
 * Parses hex text into bytes and decrypts RSA data with an X.509-encoded public key, so a caller
 * can decode a hex string and then decrypt it.
 */
package com.drabefen.manager.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA helpers: turns a hex string into bytes and decrypts with a public key (X.509).
 */
public class RsaCoder {

    public static byte[] hexStringToBytes(String hex) {
        // Null or odd-length input returns an empty array instead of throwing; so does any non-hex
        // character, checked pair by pair.
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return new byte[0];
            }
            // Two hex digits form one byte, high nibble first: "3F" gives (3<<4)|15 = 63.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte[] decryptByPublicKey(byte[] data, byte[] key) throws Exception {
        // The key bytes must be an X.509 SubjectPublicKeyInfo encoding; otherwise generatePublic
        // throws, and padding errors from doFinal are likewise passed to the caller.
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
