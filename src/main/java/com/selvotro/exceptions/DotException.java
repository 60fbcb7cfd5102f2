/*
 * Base checked exception of the package; the no-argument constructor supplies a fixed default
 * message.
 */
package com.selvotro.exceptions;

public class DotException extends Exception {

	private static final long serialVersionUID = 2760654655849708894L;

	public DotException() {
        super("Dot Framework Exception!");
    }

    public DotException(String message) {
        super(message);
    }

}
