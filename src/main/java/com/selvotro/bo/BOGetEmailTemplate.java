/*
 * Loads one email template for the edit page and returns it as beanEmailTemplate. The template id
 * comes from the email_template request parameter or, failing that, from a request attribute of
 * the same name set earlier in the request.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskGetEmailTemplate;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

public class BOGetEmailTemplate extends AbstractBusinessObjectWeb {

Integer emailTemplate;

@Override
public void execute() throws DotSecurityException, DotRuntimeException, SQLException{
	// The parameter takes priority over the attribute. If neither is present, the field keeps its
	// current value, null on a new instance, and that value is passed to the task.
	if(request.getParameter("email_template")!=null){
		this.emailTemplate =  new Integer(request.getParameter("email_template"));
	}else if(request.getAttribute("email_template")!=null){
		// The attribute must already be an Integer, or the cast throws ClassCastException.
		this.emailTemplate = (Integer)request.getAttribute("email_template");
	}


	TaskGetEmailTemplate emailTemplate = new TaskGetEmailTemplate();
	this.getParameters().put("emailTemplate",this.emailTemplate);
	this.setResponseBean("beanEmailTemplate", emailTemplate.execute(getParameters(),ds));
}

@Override
public String getDispatch() {
	return "dotEmailTemplateEdit.jsp";
}

}
