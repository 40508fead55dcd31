/*
 * Hands out two fixed strings through static getters: the ads app id and the public key string
 * given to purchase signature checks.
 */
package com.dalvatra.conjugacao.storage;

/**
 * Ids and keys of the ad and billing services. None is available in this tree: both values are
 * placeholders to be replaced with the real ones before a release.
 */
public class AdConfig {

    /** PLACEHOLDER: not a real ads app id. */
    private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";

    /**
     * PLACEHOLDER: not a key. It decodes to no valid RSA public key, so every purchase
     * signature check fails until the store's real base64 key is put here.
     */
    private static final String PUBLIC_KEY = "PLACEHOLDER-NOT-A-KEY";

    public static String getAppId() {
        return APP_ID;
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }
}
