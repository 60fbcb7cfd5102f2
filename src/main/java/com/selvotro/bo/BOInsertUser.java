/*
 * Creates a user from the request's form fields and then shows that user's edit page. The fields
 * go into the shared parameters map and TaskInsUser inserts the user. Each profile id in the
 * "profiles" parameter is then assigned with TaskSetUserProfile, and an activation email is sent
 * when "sendmail" is true. Finally BOToEditUser runs on the same request to load the edit-page
 * beans, and the "was_created" flag is set. The user insert comes first, because the profile tasks
 * reuse the username already in the map.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskInsUser;
import com.selvotro.bt.TaskSetUserProfile;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

/**
 * Inserts a new user.
 */
public class BOInsertUser extends AbstractBusinessObjectWeb {


    /**
     * Executes an User insertion.
     * @throws SQLException
     * @throws DotSecurityException
     * @throws DotRuntimeException
     */
    public void execute() throws SQLException, DotSecurityException, DotRuntimeException {

        // The request uses underscored field names, which are stored under the camel-case keys
        // that the tasks read.
        getParameters().put("username", request.getParameter("username"));
        getParameters().put("firstName", request.getParameter("first_name"));
        getParameters().put("lastName", request.getParameter("last_name"));
        getParameters().put("email", request.getParameter("email"));

        /* Inserting user */
        TaskInsUser insertUser = new TaskInsUser();
        insertUser.execute(getParameters(), ds);

        /* Inserting profiles */
        if (request.getParameter("profiles") != null){
            String profiles = request.getParameter("profiles");
            if (!profiles.equals("")) {
                // The pipe is escaped because split takes a regex. For example, "3|7" gives two
                // iterations, with profile 3 and then profile 7. A non-numeric segment makes
                // Integer.valueOf throw NumberFormatException after the user row is already
                // inserted.
                String[] result = profiles.split("\\|");
                for (int x=0;x < result.length;x++){
                    // Each iteration overwrites "profile" and "object" in the same map, while
                    // "username" stays from the insert, so each task sees one profile for the new
                    // user.
                    getParameters().put("profile", Integer.valueOf(result[x]).intValue());
                    getParameters().put("object", "");
                    TaskSetUserProfile userProfile = new TaskSetUserProfile();
                    userProfile.execute(getParameters(), ds);
                 }
            }

         }
         
         /* Sending email */
         if (request.getParameter("sendmail") != null && Boolean.valueOf(request.getParameter("sendmail")) ){
             // Boolean.valueOf is true only for "true", in any case. BOSendEmailActivation reads
             // the name, username and email straight from this request.
             BOSendEmailActivation sendEmailBO = new BOSendEmailActivation();
             sendEmailBO.setRequest(request);
             sendEmailBO.execute();
         }

        /* After inserting an user, it does the same as BOToEditUser */
        BOToEditUser toEditUserBO = new BOToEditUser();
        // BOToEditUser takes "username" from the request, so it reloads the user just inserted,
        // plus the status and profile lists.
        toEditUserBO.setRequest(request);
        toEditUserBO.execute();

        // Lets dotUserEdit.jsp tell a fresh creation apart from a plain edit.
        request.setAttribute("was_created", new Boolean(true));
    }

    /**
     * Dispatches to the same page as BOToEditUser, whose beans were set above.
     */
    public String getDispatch() {
        return "dotUserEdit.jsp";
    }
}
