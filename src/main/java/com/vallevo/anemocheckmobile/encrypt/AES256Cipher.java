/*
 * Wraps the standard javax.crypto AES cipher in CBC mode with PKCS5 padding for one-shot
 * encryption and decryption of whole byte arrays. Each call builds its own key spec, IV spec and
 * Cipher, so no state is shared between calls, and decoding needs the same IV and key that
 * encoding used.
 */
package com.vallevo.anemocheckmobile.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Cipher {

    /**
     * The result is always a whole number of 16-byte blocks: 20 input bytes become 32, and exactly
     * 16 become 32 because a full pad block is added. init throws unless the key is 16, 24 or 32
     * bytes and the IV is 16 bytes.
     */
    public static byte[] AES_Encode(byte[] iv, byte[] key, byte[] data)
            throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {

        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    /**
     * Data that is not a multiple of 16 bytes throws IllegalBlockSizeException, and a mismatched
     * key or IV usually ends in BadPaddingException.
     */
    public static byte[] AES_Decode(byte[] iv, byte[] key, byte[] data)
            throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {

        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }
}
