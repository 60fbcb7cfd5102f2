/*
 * Runs a user search from five form fields. It copies username, names, email and status into the
 * parameters and runs TaskSearchUsersResult. The result is exposed as "beanUsers" for the result
 * list page.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskSearchUsersResult;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

/**
 * Handles results of users search.
 */
public class BOSearchUsersResult extends AbstractBusinessObjectWeb {

    /**
     * Executes a search of users, depending of provided data
     * @throws SQLException
     * @throws DotSecurityException
     * @throws DotRuntimeException
     */
    public void execute() throws SQLException, DotSecurityException, DotRuntimeException {

        // The underscored request names are mapped to the camel-case keys the search task reads.
        getParameters().put("username", request.getParameter("username"));
        getParameters().put("firstName", request.getParameter("first_name"));
        getParameters().put("lastName", request.getParameter("last_name"));
        getParameters().put("email", request.getParameter("email"));
        // The status is passed as the raw request string, without parsing.
        getParameters().put("status", request.getParameter("status"));

        /* Searching users */
        TaskSearchUsersResult users = new TaskSearchUsersResult();
        // The bean is stored whatever its row count; an empty result still reaches the page.
        setResponseBean("beanUsers", users.execute(getParameters(), ds));
    }

    public String getDispatch() {
        return "dotUserListSearchResult.jsp";
    }
}
