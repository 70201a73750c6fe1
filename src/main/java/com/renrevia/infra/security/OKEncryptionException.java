package com.renrevia.infra.security;

/**
 * Thrown when a resource value cannot be decrypted.
 */
public class OKEncryptionException extends Exception {

    private static final long serialVersionUID = 1L;

    public OKEncryptionException(String message, Throwable cause) {
        super(message, cause);
    }

}
