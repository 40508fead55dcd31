/*
 * Verifies a purchase signature. The base64 key is decoded into an X.509 RSA public key, the
 * signed data's UTF-8 bytes go into a SHA1withRSA verifier, and the base64 signature is checked
 * against them.
 */
package com.dalvatra.conjugacao.storage;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's SHA1withRSA signature against the store's base64 public key.
 */
public class SignatureVerifier {

    /**
     * False for empty input, a key that does not decode or parse, or a signature that does not
     * match.
     */
    public static boolean verify(String base64PublicKey, String signedData, String signature) {
        if (StringUtils.isEmpty(base64PublicKey) || StringUtils.isEmpty(signedData)
                || StringUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // signedData must be exactly the string that was signed. It is hashed as UTF-8, so any
            // changed character fails the check.
            sig.update(signedData.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Any failure, such as bad base64, a malformed key or a missing algorithm, counts as a
            // failed check instead of being thrown.
            return false;
        }
    }
}
