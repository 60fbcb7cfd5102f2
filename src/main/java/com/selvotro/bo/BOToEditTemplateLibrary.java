package com.selvotro.bo;

import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

/**
 * Loads the HTML tinyMCE editor to edit the template library.
 * 
 */
public class BOToEditTemplateLibrary extends AbstractBusinessObjectWeb {

        /**
         * Redirects to the TinyMCE library editor.
         * @throws DotSecurityException
         * @throws DotRuntimeException
         * @throws SQLException
         */
	public void execute() throws DotSecurityException, DotRuntimeException, SQLException {
      //Method stub
    }

	/**
	 * execute loads nothing, so the editor page gets no beans from this step.
	 */
	public String getDispatch() {
            return "dotTemplateLibraryEditor.jsp";
        }
}
