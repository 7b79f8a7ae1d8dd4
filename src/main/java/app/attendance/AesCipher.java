/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Both methods use the same shared IV and build the key from the UTF-8
 * bytes of the key string. Decrypt therefore reverses encrypt only when it is given the same key
 * string.
 */
package app.attendance;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Both methods use this IV, so decrypt can only recover text that was encrypted with the same
     * IV bytes.
     */
    public final static byte[] IV = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};

    public static String decrypt(final String data, final String key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
            // Base64.DEFAULT decoding accepts the line breaks that the DEFAULT encoding in encrypt
            // inserts into longer output.
            byte[] dataBytes = Base64.decode(data, Base64.DEFAULT);
            IvParameterSpec iv = new IvParameterSpec(IV);
            // The key string's UTF-8 bytes are the raw AES key, so there must be 16, 24 or 32 of
            // them or init throws InvalidKeyException; a 16-character ASCII key gives AES-128.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // A wrong key or damaged input usually fails here with BadPaddingException, when the
        // padding check on the last block fails.
        return new String(cipher.doFinal(dataBytes), StandardCharsets.UTF_8);
    }

    public static String encrypt(final String data, final String key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
            byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
            IvParameterSpec iv = new IvParameterSpec(IV);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        // PKCS5 padding rounds the output up to whole 16-byte blocks and always adds at least one
        // byte, so 5 bytes of text give 16 and 16 bytes give 32, before Base64 expands them.
        return Base64.encodeToString(cipher.doFinal(dataBytes), Base64.DEFAULT);
    }
}
