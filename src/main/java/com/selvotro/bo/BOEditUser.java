/*
 * Updates a user's details and, when a profiles parameter is sent, replaces that user's profiles.
 * It then runs BOToEditUser on the same request so the edit page shows fresh data, with was_edited
 * set. All tasks share one parameters map, so keys added earlier are still present in later calls.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskDelUserProfiles;
import com.selvotro.bt.TaskSetUserProfile;
import com.selvotro.bt.TaskUpdUser;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

public class BOEditUser extends AbstractBusinessObjectWeb {

@Override
public void execute() throws SQLException, DotSecurityException, DotRuntimeException{
	getParameters().put("username",request.getParameter("username"));
	getParameters().put("firstName",request.getParameter("first_name"));
	getParameters().put("lastName",request.getParameter("last_name"));
	getParameters().put("email",request.getParameter("email"));
	// A missing or non-numeric status throws NumberFormatException before the update runs.
	getParameters().put("status",new Short(request.getParameter("status")));
	
	TaskUpdUser userEdit = new TaskUpdUser();
	userEdit.execute(getParameters(),ds);

	// An absent profiles parameter leaves the profiles unchanged; an empty one deletes them all
	// and adds none.
	if(request.getParameter("profiles")!=null){
		TaskDelUserProfiles delProfiles = new TaskDelUserProfiles();
		delProfiles.execute(getParameters(),ds);
		
		String profiles = request.getParameter("profiles");
		if(!profiles.equals("")){
			// Ids are separated by pipes, e.g. "3|7" adds profiles 3 and 7 in two
			// TaskSetUserProfile calls. A non-numeric entry throws after the old profiles have
			// already been deleted.
			String [] result = profiles.split("\\|");
			for(int x=0; x<result.length;x++){
				getParameters().put("profile",new Integer(result[x]));
				getParameters().put("object","");
				
				TaskSetUserProfile userProfile = new TaskSetUserProfile();
				userProfile.execute(getParameters(),ds);
			}
		}
	}
	
	BOToEditUser toEditUserBO = new BOToEditUser();
	toEditUserBO.setRequest(request);
	toEditUserBO.execute();
	
	request.setAttribute("was_edited", new Boolean(true));
}

@Override
public String getDispatch() {
	return "dotUserEdit.jsp";
}

}
