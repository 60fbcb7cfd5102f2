/*
 * Extends SQLException rather than DotException, so any catch of SQLException handles it, while
 * DotException handlers do not.
 */
package com.selvotro.exceptions;

import java.sql.SQLException;

public class DotSQLNoCachableParameterException extends SQLException {

    private static final long serialVersionUID = 7844L;

    public DotSQLNoCachableParameterException() {
        super("Dot SQL Not Cachable Exception!");
    }

    public DotSQLNoCachableParameterException(String message) {
        super(message);
    }

}
