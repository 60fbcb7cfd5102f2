/*
 * Checked DotException subtype for security failures; PageValidation throws it when the request
 * lacks a true boSignature.
 */
package com.selvotro.exceptions;

public class DotSecurityException extends DotException {

    private static final long serialVersionUID = -1356322388232460696L;

    public DotSecurityException() {
        super("Dot Security Exception!");
    }

    public DotSecurityException(String message) {
        super(message);
    }

}
