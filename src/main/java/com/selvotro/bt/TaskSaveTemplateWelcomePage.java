/*
 * Saves the text from "fileContent" as welcome_page.htm in the main templates folder under the
 * dynamic path.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTask;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.utils.FileTreatment;

import java.util.HashMap;

public class TaskSaveTemplateWelcomePage extends AbstractTask {

	String fileContent;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		fileContent = (String) parameters.get("fileContent");
	}

	/**
	 * setParameters is called here, before the path is built, so fileContent is set when
	 * FileTreatment writes it.
	 */
	public void execute(HashMap<String, Object> parameters) {
		// Set the parameters
		setParameters(parameters);
		String filePathName = AmbientValueObject.getDynamicPath()
				+ AmbientValueObject.getSubPathMainTemplates()
				+ "welcome_page.htm";
		// Save File
		FileTreatment.saveFileFromString(filePathName, fileContent);

	}
}
