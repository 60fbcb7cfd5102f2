/*
 * Runs an access report when "report" is non-empty and "accion" equals "execute". It copies the
 * report name and both dates into the parameters. The report name, compared without case, picks a
 * result page, and TaskReportsAccess's bean is stored as "beanReport". In every other case nothing
 * runs and the generator page is shown. getDispatch returns the page chosen by execute, so it must
 * be called after it.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskReportsAccess;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

/**
 * Handles actions related to the access reports.
 */
public class BOReportsAccess extends AbstractBusinessObjectWeb {

    /**
     * This is the default page. It is kept when the action is missing, the report is empty or the
     * report name is not recognised.
     */
    private String returnPage = "dotReportAccessGenerator.jsp";

    @Override
    public void execute() throws DotSecurityException, DotRuntimeException, SQLException {

        if (request.getParameter("report") != null &&
                !request.getParameter("report").equals("") &&
                request.getParameter("accion") != null && request.getParameter("accion").equals("execute")){

            parameters.put("report", request.getParameter("report"));
            parameters.put("date1", request.getParameter("date_1"));
            parameters.put("date2", request.getParameter("date_2"));


            // Both known names run the same task and differ only in the page. An unknown name
            // still fills the parameters but runs no task.
            if (request.getParameter("report").equalsIgnoreCase("userAccPerHour")){
                returnPage = "dotReportAccessUsersPerHour.jsp";
                TaskReportsAccess report = new TaskReportsAccess();
                setResponseBean("beanReport", report.execute(getParameters(), ds));
            }else if (request.getParameter("report").equalsIgnoreCase("userAccPerDay")){
                returnPage = "dotReportAccessUsersPerDay.jsp";
                TaskReportsAccess report = new TaskReportsAccess();
                setResponseBean("beanReport", report.execute(getParameters(), ds));
            }


        }
    }

    /**
     * Returns whatever the last execute left in returnPage.
     */
    public String getDispatch() {
        return this.returnPage;
    }
}
