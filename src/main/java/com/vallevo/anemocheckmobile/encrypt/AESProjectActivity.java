package com.vallevo.anemocheckmobile.encrypt;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Encrypts request payloads and decrypts response payloads with AES256Cipher. The ciphertext
 * travels as Base64 text. Despite the name, this is a plain class used through its static methods.
 */
public class AESProjectActivity {

    /**
     * The 32-byte AES-256 key and the 16-byte IV shared with the API server.
     */
    public static final String KEY = "QvQFkcQj6oAYa4nr9Mo7RzQfULC490Uf";
    public static final String IV = "vwLwEruwFdwe0YaB";

    /**
     * Returns the Base64 (no line breaks) ciphertext of the UTF-8 text, or "" if encryption fails.
     */
    public static String EncryptData(String plainText) {
        try {
            byte[] cipherBytes = AES256Cipher.AES_Encode(IV.getBytes(StandardCharsets.UTF_8),
                    KEY.getBytes(StandardCharsets.UTF_8), plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipherBytes, Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the UTF-8 plain text of the Base64 ciphertext, or "" when the text is null, not
     * Base64, or does not decrypt.
     */
    public static String decryptData(String base64Text) {
        try {
            byte[] plainBytes = AES256Cipher.AES_Decode(IV.getBytes(StandardCharsets.UTF_8),
                    KEY.getBytes(StandardCharsets.UTF_8), Base64.decode(base64Text, Base64.DEFAULT));
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
