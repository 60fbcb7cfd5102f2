/*
 * Saves edits to one email template and reloads it for display. Request fields go into the
 * parameters map, TaskUpdEmailTemplate writes them, and TaskGetEmailTemplate then reads the same
 * map so the edit page shows the stored values as beanEmailTemplate.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskGetEmailTemplate;
import com.selvotro.bt.TaskUpdEmailTemplate;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

public class BOEditEmailTemplate extends AbstractBusinessObjectWeb {

@Override
public void execute() throws DotSecurityException, DotRuntimeException, SQLException{
	// A missing or non-numeric email_template throws NumberFormatException before anything is
	// written.
	getParameters().put("emailTemplate",new Integer(request.getParameter("email_template")));
	getParameters().put("subject", request.getParameter("subject"));
	getParameters().put("templateContentType", request.getParameter("template_content_type"));
	getParameters().put("mailAccountID", request.getParameter("mail_account_id"));

	TaskUpdEmailTemplate updEmailTemplate = new TaskUpdEmailTemplate();
	updEmailTemplate.execute(getParameters(), ds);

	// Runs after the update with the same map, so the returned bean reflects the saved values.
	TaskGetEmailTemplate emailTemplate = new TaskGetEmailTemplate();
	this.setResponseBean("beanEmailTemplate", emailTemplate.execute(getParameters(),ds));
}

@Override
public String getDispatch() {
	return "dotEmailTemplateEdit.jsp";
}

}
