package com.selvotro.bo;

import com.selvotro.bt.TaskInsUserLog;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.core.AbstractUser;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Inserts a record to the log of actions of an user. 
 * 
 */
public class BOSetLog extends AbstractBusinessObjectWeb {

    /**
     * This is stored as the username when the session holds no user.
     */
    private static final String C_NO_USER = "NO_USER";
    private String action;
    private String actionData;


    /**
     * Inserts a register into the log of an user actions.
     * @throws com.selvotro.exceptions.DotSecurityException
     * @throws com.selvotro.exceptions.DotRuntimeException
     * @throws java.sql.SQLException
     */

    public void execute() throws DotSecurityException, DotRuntimeException, SQLException {

        long IPNumberNum = 0;
        int i = 1;

        String IPNumber = request.getRemoteAddr();

        //Finds IPNumberNumber column
        String key;
        // An IPv6 address (with or without brackets) has no number in this column
        if ( IPNumber.contains(":")) {
            IPNumberNum = 0;
        } else {
            StringTokenizer st = new StringTokenizer( IPNumber, "."  );

            while (st.hasMoreTokens()) {
                key = st.nextToken();
                switch(i){
                    case 1:
                        IPNumberNum += Long.valueOf(key)* 16777216L;
                        break;
                    case 2:
                        IPNumberNum += Long.valueOf(key)* 65536;
                        break;
                    case 3:
                        IPNumberNum += Long.valueOf(key)* 256;
                        break;
                    case 4:
                        IPNumberNum += Long.valueOf(key);
                        break;
                }
                i++;
            }
        }

        //get username
        AbstractUser user = (AbstractUser)request.getSession().getAttribute("user");
        String username;
        if (user != null) {
            username = user.getUserID();
        } else {
            username = C_NO_USER;
        }

        //get userAgent
        String userAgent = request.getHeader("User-Agent");
        // User-Agent values longer than 250 characters are cut to their first 249 characters.
        if (userAgent != null && userAgent.length() > 250) {
            userAgent = userAgent.substring(0, 249);
        }
        
        TaskInsUserLog insertLog = new TaskInsUserLog();

        parameters.put("IPNumber", IPNumber);
        parameters.put("IPNumberNum", IPNumberNum);
        parameters.put("username", username);
        parameters.put("userAgent", userAgent);
        parameters.put("action", action);
        parameters.put("actionData", actionData);

        insertLog.execute(getParameters(), ds);
    }

        
        public String getDispatch() {
            return null;
        }

        /**
         * Sets the name of the action.
         * @param action search|insert|update|delete|links|etc.
         */
        public void setAction (String action){
            this.action = action;
        }

        /**
         * Sets additional data o the action performed.
         * @param actionData for example, if is 'insert', the register can be the criteria
         */
        public void setActionData (String actionData){
            this.actionData = actionData;
        }


}
