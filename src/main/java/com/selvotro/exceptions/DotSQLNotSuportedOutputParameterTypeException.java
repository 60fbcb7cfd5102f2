/*
 * SQLException subtype for an unsupported output parameter type; it lies outside the DotException
 * hierarchy and passes through SQLException handlers.
 */
package com.selvotro.exceptions;

import java.sql.SQLException;

public class DotSQLNotSuportedOutputParameterTypeException extends SQLException {

    private static final long serialVersionUID = 7846654L;

    public DotSQLNotSuportedOutputParameterTypeException() {
        super("Dot SQL Not Supported Output Parameter Exception!");
    }

    public DotSQLNotSuportedOutputParameterTypeException(String message) {
        super(message);
    }

}
