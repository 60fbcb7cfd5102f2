package com.selvotro.bo;

import com.selvotro.core.AbstractBusinessObjectWeb;

/**
 * Loads the view to change password for an user.
 */
public class BOToChangePassword extends AbstractBusinessObjectWeb {

    /**
     * Redirects to the view to change the password for an user.
     */
    public void execute() {
    }

    /**
     * Nothing is loaded. The page is only displayed.
     */
    public String getDispatch() {
        return "dotUserSetPassword.jsp";
    }
}
