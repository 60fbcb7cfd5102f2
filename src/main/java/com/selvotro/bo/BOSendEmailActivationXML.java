/*
 * Runs BOSendEmailActivation for the current request and reports the result as data instead of a
 * page. Any exception is caught and turned into a failure code. A single-row "beanResult" with
 * "result" and "description" columns is always set, for the XML base class to render.
 */
package com.selvotro.bo;

import com.selvotro.core.AbstractBusinessObjectWebXML;
import com.selvotro.core.DataBean;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

/**
 * Sends an email to activate a user and returns the result as XML.
 */
public class BOSendEmailActivationXML extends AbstractBusinessObjectWebXML {

    @Override
    public void execute() throws DotSecurityException, DotRuntimeException, SQLException {
        // -1 stays the result unless execute returns normally.
        Short result = -1;
        String resultDescription = "";

        BOSendEmailActivation emailBO = new BOSendEmailActivation();
        emailBO.setRequest(request);

        try{
            emailBO.execute();
            result = 1;
            resultDescription = "OK";
        } catch(Exception e) {
            result = -1;
            resultDescription = e.getMessage();
        } finally {
            // Built in finally so both outcomes yield one row, for example "1","OK" on success or
            // "-1" with the error message.
            DataBean resultBean = new DataBean();
            resultBean.addColumn("result");
            resultBean.addColumn("description");

            resultBean.newRegister();
            // Data is added in the same order as the columns: result first, then description.
            resultBean.addData(result.toString());
            resultBean.addData(resultDescription);

            setResponseBean("beanResult", resultBean);
        }
    }

    @Override
    public String getDispatch() {
        return null;
    }
}
