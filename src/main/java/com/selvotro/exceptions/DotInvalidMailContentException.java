/*
 * Checked exception for invalid mail content; handlers that catch DotRuntimeException or
 * DotException also catch it.
 */
package com.selvotro.exceptions;

public class DotInvalidMailContentException extends DotRuntimeException {

    private static final long serialVersionUID = 1760927372496517758L;

    public DotInvalidMailContentException() {
        super("Dot Invalid Mail Content Exception!");
    }

    public DotInvalidMailContentException(String message) {
        super(message);
    }

}
