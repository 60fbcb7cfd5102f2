/*
 * Saves the text posted in textarea1 as the welcome page template through
 * TaskSaveTemplateWelcomePage, then returns to the welcome page editor.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskSaveTemplateWelcomePage;
import com.selvotro.core.AbstractBusinessObjectWeb;

public class BOEditTemplateWelcomePage extends AbstractBusinessObjectWeb {

@Override
public void execute() {
	parameters.put("fileContent", request.getParameter("textarea1"));
	
    TaskSaveTemplateWelcomePage saveFile = new TaskSaveTemplateWelcomePage();
    // Unlike the other tasks here, this one is given only the parameters map and no data source.
    saveFile.execute(parameters);
}

@Override
public String getDispatch() {
	return "dotTemplateWelcomePageEditor.jsp";
}

}
