/*
 * Checked DotException subtype for a missing session; the no-argument constructor sets a fixed
 * message.
 */
package com.selvotro.exceptions;

public class DotNoSessionException extends DotException {

    private static final long serialVersionUID = -7094390684033164276L;

    public DotNoSessionException() {
        super("Dot No Session Exception!");
    }

    public DotNoSessionException(String message) {
        super(message);
    }

}
