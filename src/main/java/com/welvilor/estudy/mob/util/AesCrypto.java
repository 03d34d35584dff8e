/*
 * Symmetric encryption helpers. The key string's bytes become an AES key spec, the caller names
 * the cipher transformation, and the ciphertext travels as Base64 without line breaks. A value
 * from encrypt decrypts only with the same key string and the same transformation. Both public
 * methods print any exception and return null instead of throwing.
 */
package com.welvilor.estudy.mob.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * Uses the platform default charset for both the key and the plaintext, and decrypt relies on
     * the same charset. A key whose byte length AES does not accept (16, 24 or 32) fails in init,
     * which makes the result null.
     */
    public static String encrypt(String strKey, String strToEncrypt, String type) {
        String encryptedValue = null;
        try {
            Key key = buildKey(strKey);
            Cipher c = Cipher.getInstance(type);
            c.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptVal = c.doFinal(strToEncrypt.getBytes());
            byte[] encodeBase2Byte = Base64.encode(encryptVal, Base64.NO_WRAP);
            encryptedValue = new String(encodeBase2Byte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedValue;
    }

    /**
     * If the spec cannot be built, the exception is printed and null is returned. The caller's
     * Cipher.init then fails, and that failure ends up in the caller's catch block.
     */
    private static Key buildKey(String strKey) throws Exception {

        Key key = null;
        try {
            // 生成AES专用密钥
            key = new SecretKeySpec(strKey.getBytes(), "AES");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Uses the same NO_WRAP flag as encrypt. Malformed Base64, a different key or a corrupted
     * value fails in decode or doFinal, and the method returns null.
     */
    public static String decrypt(String strKey, String strToDecrypt, String type) {
        String decryptStr = null;
        try {
            Key key = buildKey(strKey);

            Cipher c = Cipher.getInstance(type);
            c.init(Cipher.DECRYPT_MODE, key);

            byte[] decryptBase642Byte = Base64.decode(strToDecrypt, Base64.NO_WRAP);
            byte[] decryptVal = c.doFinal(decryptBase642Byte);

            decryptStr = new String(decryptVal);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptStr;
    }
}
