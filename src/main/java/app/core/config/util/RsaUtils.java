package app.core.config.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA encryption of short texts for the web pages, with the app's public key. */
public class RsaUtils {
    /** The app's RSA public key (X.509, Base64). */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCeyR/URcNJE8vv6fgGXqnWfXlfWWfKGI4b4p6NJevHnx7f3vDUVkWg7FZN+NFTHd7owjEN8TsFm/uEjRaCvLo3lX8r2+aN2cXUVX+7LmPz8ZO7vc5Xemf78KVkZAC8/oD3FpALknxeeiGkOzNgFRl3DGjaM6L8C7DEUXDSewhC3QIDAQAB";

    public static PublicKey getPublicKey(String base64) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The text encrypted with RSA/PKCS#1 under the key, Base64 without line breaks; "" on failure. */
    public static String encrypt(PublicKey key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            return "";
        }
    }
}
