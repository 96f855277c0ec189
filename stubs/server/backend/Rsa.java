// Stand-in for the app's backend: the RSA block scheme its requests and replies travel in.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding over UTF-8 text in blocks: plain blocks of (key bytes - 11), cipher blocks of
 * key bytes, concatenated and Base64-coded. The app encrypts requests with the public key; the
 * stand-in decrypts them with the private key and encrypts the "data" of its replies with it.
 */
final class Rsa {

    static final int KEY_BITS = 1024;
    private static final int KEY_BYTES = KEY_BITS / 8;

    final KeyPair keys;

    Rsa() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_BITS);
            keys = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key as Base64 X.509, the form the app's Constants.KEY holds. */
    String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    String encryptWithPrivate(String text) {
        return Base64.getEncoder().encodeToString(
                run(Cipher.ENCRYPT_MODE, keys.getPrivate(), text.getBytes(StandardCharsets.UTF_8), KEY_BYTES - 11));
    }

    String decryptWithPrivate(String base64) {
        return new String(run(Cipher.DECRYPT_MODE, keys.getPrivate(), decode(base64), KEY_BYTES), StandardCharsets.UTF_8);
    }

    /** Line breaks (as android.util.Base64.DEFAULT writes them) are skipped. */
    private static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64.trim());
    }

    private static byte[] run(int mode, Key key, byte[] in, int block) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int at = 0; at < in.length; at += block) {
                out.write(cipher.doFinal(in, at, Math.min(block, in.length - at)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalArgumentException("RSA " + (mode == Cipher.ENCRYPT_MODE ? "encryption" : "decryption") + " failed", e);
        }
    }
}
