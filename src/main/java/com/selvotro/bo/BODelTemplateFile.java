/*
 * Deletes the template file named by the file_name and file_type request parameters through
 * TaskDelTemplateFile, then forwards to the template library editor.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskDelTemplateFile;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

public class BODelTemplateFile extends AbstractBusinessObjectWeb {

@Override
public void execute() throws DotSecurityException,
			                 DotRuntimeException,
			                 SQLException {
	
	parameters.put("fileName", request.getParameter("file_name"));
	parameters.put("fileType", request.getParameter("file_type"));
	
	TaskDelTemplateFile delFile = new TaskDelTemplateFile();
	delFile.execute(getParameters(), ds);
}

@Override
public String getDispatch() {
	// The page is fixed; if the task throws, the exception propagates instead of reaching this
	// page.
	return "dotTemplateLibraryEditor.jsp";
}

}
