package com.mitezo.classes.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key (Base64 of its X.509 encoding, Constants.KEY), in
 * "RSA/ECB/PKCS1Padding". Text is taken as UTF-8 and cut into blocks of (key bytes - 11); each
 * block becomes one cipher block of key bytes, and the blocks are joined and Base64-coded
 * (standard alphabet, padded, no line breaks). Decryption reverses this in blocks of key bytes;
 * the server makes those blocks with its private key.
 */
public class SignUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts a request with the public key; only the private key's holder can read it.
     */
    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        RSAPublicKey key = publicKey(publicKey);
        int blockSize = keyBytes(key) - 11;
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, plain, blockSize), Base64.NO_WRAP);
    }

    /**
     * Decrypts what the server encrypted with its private key.
     */
    public static String decryptByPublicKey(String data, String publicKey) throws Exception {
        RSAPublicKey key = publicKey(publicKey);
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        return new String(run(Cipher.DECRYPT_MODE, key, encrypted, keyBytes(key)), StandardCharsets.UTF_8);
    }

    private static RSAPublicKey publicKey(String publicKey) throws Exception {
        byte[] encoded = Base64.decode(publicKey, Base64.DEFAULT);
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    private static int keyBytes(RSAPublicKey key) {
        return (key.getModulus().bitLength() + 7) / 8;
    }

    private static byte[] run(int mode, Key key, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
