/*
 * Signs a small JSON string with SHA1withRSA using a fresh 2048-bit RSA key. It Base64-encodes the
 * signature and the X.509-encoded public key, then checks that SignatureVerifier.verify accepts
 * only that exact key, data and signature together. Each false case changes one input: the data,
 * the signature or the key.
 */
package com.dalvatra.conjugacao.storage;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {

    /** A SHA1withRSA signature verifies only against its own data and key; anything else is false. */
    @Test
    public void verifiesOnlyMatchingSignature() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update("{\"orderId\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps each Base64 string on one line with no line breaks.
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(SignatureVerifier.verify(key, "{\"orderId\":\"1\"}", signature));
        assertFalse(SignatureVerifier.verify(key, "{\"orderId\":\"2\"}", signature));
        // The encoded key is a different length from a signature, so this case checks that a
        // malformed signature gives false rather than an exception.
        assertFalse(SignatureVerifier.verify(key, "{\"orderId\":\"1\"}", key));
        assertFalse(SignatureVerifier.verify(key, "", signature));
        // AdConfig's key is not the key generated here, so the same signature must fail against
        // it.
        assertFalse(SignatureVerifier.verify(AdConfig.getPublicKey(), "{\"orderId\":\"1\"}", signature));
    }
}
