package com.selvotro.bo;

import com.selvotro.bt.TaskGetProfiles;
import com.selvotro.bt.TaskGetUser;
import com.selvotro.bt.TaskGetUserProfiles;
import com.selvotro.bt.TaskGetUserStatus;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

/**
 * Handles directions to go to the user editor.
 */
public class BOToEditUser extends AbstractBusinessObjectWeb {

    /**
     * Executes a search of an especific user. Such user is retrieved from a request made by the user.
     * @throws SQLException
     * @throws DotSecurityException
     * @throws DotRuntimeException
     */
    public void execute() throws SQLException, DotSecurityException, DotRuntimeException {

        
        // Every task below receives the same map keyed by this username. BOInsertUser also calls
        // this after an insert, so it runs on that request.
        getParameters().put("username", request.getParameter("username"));
        
        /* Retrieving user */
        TaskGetUser user = new TaskGetUser();
        // The bean names here are the ones dotUserEdit.jsp reads: beanUser, beanStatus,
        // beanUserProfiles and beanProfiles.
        setResponseBean("beanUser", user.execute(getParameters(), ds));

        /* Retrieving everything that concerns to user editing */
         TaskGetUserStatus statusList = new TaskGetUserStatus();
         setResponseBean("beanStatus", statusList.execute(getParameters(), ds));

         // This loads the profiles the user already has, while TaskGetProfiles below lists all
         // profiles to choose from.
         TaskGetUserProfiles userProfiles = new TaskGetUserProfiles();
         setResponseBean("beanUserProfiles", userProfiles.execute(getParameters(), ds));

         TaskGetProfiles profiles = new TaskGetProfiles();
         setResponseBean("beanProfiles", profiles.execute(getParameters(), ds));

    }
    public String getDispatch() {
        return "dotUserEdit.jsp";
    }
}
