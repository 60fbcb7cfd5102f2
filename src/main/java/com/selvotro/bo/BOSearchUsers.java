package com.selvotro.bo;

import com.selvotro.bt.TaskGetUserStatus;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

/**
 * Handles actions to search users.
 */
public class BOSearchUsers extends AbstractBusinessObjectWeb {

    /**
     * Executes a list for users search
     * @throws SQLException
     * @throws DotSecurityException
     * @throws DotRuntimeException
     */
    public void execute() throws SQLException, DotSecurityException, DotRuntimeException {

        /* Retrieves user status */
        TaskGetUserStatus statusList = new TaskGetUserStatus();
        // The status list fills the filter choices on the search page. No search is run at this
        // step.
        setResponseBean("beanStatus", statusList.execute(getParameters(), ds));
    }

    public String getDispatch() {
        return "dotUserSearch.jsp";
    }
}
