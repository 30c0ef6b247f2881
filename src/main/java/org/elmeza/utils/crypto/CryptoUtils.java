package org.elmeza.utils.crypto;

import java.security.GeneralSecurityException;

/**
 * Stands in for the decryption of the secrets the code keeps encrypted (the Fitbit client secret).
 * It decodes nothing: decrypt always refuses, and callers take their error path.
 */
public class CryptoUtils {

    /**
     * An encrypted value in the form "iv:mac:cipher"; it is not parsed.
     */
    public static class EncryptedPayload {
        public EncryptedPayload(String ivMacCipher) {
        }
    }

    /**
     * The keys decrypt would need; none are derived.
     */
    public static class SecretKeys {
    }

    public static SecretKeys generateKey(String password, String salt) {
        return new SecretKeys();
    }

    public static String decrypt(EncryptedPayload payload, SecretKeys keys) throws GeneralSecurityException {
        throw new GeneralSecurityException("Decryption is not available");
    }
}
