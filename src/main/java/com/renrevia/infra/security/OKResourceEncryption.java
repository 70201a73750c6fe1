package com.renrevia.infra.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the encrypted values of the settings files: Base64 text of AES-128-CBC with PKCS#5
 * padding, under the key and IV held here. The README shows how openssl makes such a value.
 */
public class OKResourceEncryption {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_HEX = "83a4e79b182df395f021b4a0ffa64b08";
    private static final String IV_HEX = "3f372de07f2bde2be4f1c728d1008c47";

    /**
     * @param encryptedResource Base64 text of the encrypted value
     * @return the decrypted value, as UTF-8 text
     * @throws OKEncryptionException if the value is null, not Base64 or does not decrypt
     */
    public static String decryptResource(String encryptedResource) throws OKEncryptionException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(KEY_HEX), "AES"),
                    new IvParameterSpec(HexFormat.of().parseHex(IV_HEX)));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encryptedResource.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new OKEncryptionException("Cannot decrypt resource", e);
        }
    }

}
