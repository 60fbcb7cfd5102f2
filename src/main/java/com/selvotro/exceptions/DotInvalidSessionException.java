/*
 * Checked exception for an invalid current session, extending DotException directly; the
 * no-argument form carries a fixed message.
 */
package com.selvotro.exceptions;

public class DotInvalidSessionException extends DotException {

    private static final long serialVersionUID = -6159393323182753949L;

    public DotInvalidSessionException() {
        super("Dot Invalid Current Session Exception!");
    }

    public DotInvalidSessionException(String message) {
        super(message);
    }

}
