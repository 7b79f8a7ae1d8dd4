/*
 * Encrypts a string into a URL-safe token and back. encodeToken derives a key for AesCipher from a
 * random four-character salt, makes the cipher text URL-safe, hides the salt after its first two
 * characters and URL-encodes the result. decodeToken reverses each step and re-derives the same
 * key from the embedded salt. Both return null on any failure.
 */
package app.attendance;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class UrlTokenCodec {

  /**
   * Shared across calls; every salt character is drawn from it.
   */
  static Random random = new Random();

  /*
   * Token layout:
   * first 2 characters: encrypted text
   * next 4 characters: random alphanumeric salt
   * remaining characters: encrypted text
   */
  public static String decodeToken(String token) {
    if (StringUtils.isBlank(token)) {
      return null;
    }

    String temp;
    try {
      temp = URLDecoder.decode(token, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return null;
    }
    // A decoded token needs at least eight characters: two leading, four salt and at least two
    // more.
    if (temp.length() > 7) {

      // extract salt
      String salt = temp.substring(2, 6);
      // remove salt and restore the base64 characters
      String encoded = (temp.substring(0, 2) + temp.substring(6)).replace('_', '/').replace('-', '+');

      MessageDigest digester;
      salt = salt + "YOUR_KEY_SALT";
      try {
        digester = MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
        return null;
      }

      byte[] bytes = digester.digest(salt.getBytes());
      // The key is the first 32 hex digits of SHA-256 over the salt plus the fixed suffix, so
      // decoding only works with the same salt and suffix used to encode.
      String key = toHex(bytes).substring(0, 32);

      try {
        return AesCipher.decrypt(encoded, key);
      } catch (Exception e) {
        return null;
      }
    } else {
      return null;
    }
  }

  public static String encodeToken(String token) {

    String salt = randomAlphanumeric(4);
    MessageDigest digester;
    String saltedKey = salt + "YOUR_KEY_SALT";
    try {
      digester = MessageDigest.getInstance("SHA-256");
    } catch (NoSuchAlgorithmException e1) {
      return null;
    }

    byte[] bytes = digester.digest(saltedKey.getBytes());
    String key = toHex(bytes).substring(0, 32);

    String encoded;
    try {
      encoded = AesCipher.encrypt(token, key);
    } catch (Exception e) {
      return null;
    }
    // This character swap is the reverse of the mapping in decodeToken.
    encoded = encoded.replace('/', '_').replace('+', '-');
    if (encoded.length() < 3) {
      return null;
    }
    // insert salt
    String result = (encoded.substring(0, 2) + salt + encoded.substring(2));
    result = result.replace("\r\n", "");
    result = result.replace("\n", "");
    try {
      result = URLEncoder.encode(result, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return null;
    }
    return result;
  }

  private static String randomAlphanumeric(int count) {
    StringBuilder builder = new StringBuilder(count);
    final char[] ALPHA_NUM = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    for (int i = 0; i < count; i++) {
      builder.append(ALPHA_NUM[random.nextInt(ALPHA_NUM.length)]);
    }
    return builder.toString();
  }

  static String toHex(byte[] bytes) {
    BigInteger bi = new BigInteger(1, bytes);
    // Signum 1 keeps the value non-negative, and a width of two digits per byte keeps leading
    // zeros, so 32 digest bytes always give 64 hex digits.
    return String.format("%0" + (bytes.length << 1) + "x", bi);
  }
}
