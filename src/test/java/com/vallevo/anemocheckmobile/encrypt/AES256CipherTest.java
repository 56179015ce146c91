/*
 * Checks an AES256Cipher round trip: a JSON text encoded with a fixed 32-byte key and 16-byte IV
 * must decode back to identical bytes.
 */
package com.vallevo.anemocheckmobile.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class AES256CipherTest {

    private static final byte[] KEY = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);

    @Test
    public void encodeThenDecodeGivesThePlainTextBack() throws Exception {
        byte[] plain = "{\"email\":\"a@b.example\",\"stay_signed\":1}".getBytes(StandardCharsets.UTF_8);
        byte[] cipher = AES256Cipher.AES_Encode(IV, KEY, plain);
        // Arrays.copyOf trims or zero-pads the cipher to the plain length, so this asserts only
        // that encoding did not copy the input.
        assertFalse(Arrays.equals(plain, Arrays.copyOf(cipher, plain.length)));
        assertArrayEquals(plain, AES256Cipher.AES_Decode(IV, KEY, cipher));
    }
}
