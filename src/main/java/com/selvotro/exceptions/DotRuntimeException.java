/*
 * Although named as a runtime exception, it extends DotException and is checked, so callers must
 * catch or declare it.
 */
package com.selvotro.exceptions;

public class DotRuntimeException extends DotException {

    private static final long serialVersionUID = -8270072742843312579L;

    public DotRuntimeException() {
        super("Dot Internal Exceution Exception!");
    }

    public DotRuntimeException(String message) {
        super(message);
    }

}
