/*
 * Authenticates a login request and picks the page to forward to. execute reads the username and
 * password, loads the user row through TaskGetUser and branches on its status. Only an active user
 * whose stored password equals the MD5 digest gets a fresh session holding the user object, which
 * a subclass supplies through setUser, along with its permissions and a new secret key. Wrong
 * passwords raise a per-username counter in a static map shared by all instances, and reaching
 * C_LOGIN_MAX_ATTEMPTS blocks the user in the database. Failure branches forward to
 * loginfailed.jsp with a user_action code.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskGetUser;
import com.selvotro.bt.TaskGetUserPermissions;
import com.selvotro.bt.TaskUpdUserStatus;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.core.AbstractUser;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.core.DataBean;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;
import com.selvotro.utils.Crypto;
import com.selvotro.utils.KeyMaker;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractBOLogin extends AbstractBusinessObjectWeb {

protected String dispatch;
private AbstractUser newUser;
private DataBean userBean;
private String requestedUsername;
private String requestedPassword;
/**
 * Count shown to the page; it starts at zero and is loaded from failedAttempts only on a wrong
 * password.
 */
private Short attempts = (short)0;
// Failed attempts in a row of each user, kept on the server so the client cannot reset them
private static Map<String, Short> failedAttempts = new ConcurrentHashMap<String, Short>();

public DataBean getUserBean(){ return this.userBean; }

/**
 * Must be called before execute, since the success path calls setUserID and setKey on this object.
 */
protected void setUser(AbstractUser newUser){
    this.newUser = newUser;
}

@Override
public void execute() throws SQLException, DotSecurityException, DotRuntimeException{
    // An absent parameter keeps the field's current value, which is null on a new instance, so the
    // request then falls into the blank branch.
    if(request.getParameter("username")!=null){ requestedUsername = request.getParameter("username"); }
    if(request.getParameter("password")!=null){ requestedPassword = request.getParameter("password"); }

    if(requestedUsername == null || requestedUsername.equals("")
                                 || requestedPassword == null || requestedPassword.equals("")
    ){
        this.dispatch = "loginfailed.jsp";
        request.setAttribute( "user_action",new Short(AmbientValueObject.C_LOGIN_USERNAME_OR_PASSWORD_BLANK) );
    }else{
        TaskGetUser user = new TaskGetUser();
        this.getParameters().put("username",requestedUsername);
        userBean = user.execute( this.getParameters(),this.ds );
        // Any row count other than one, including zero, is reported as a user that doesn't exist.
        if(userBean.size()==1){
            // The status column is parsed as a short on each comparison, so a non-numeric value
            // throws NumberFormatException.
            if( Short.parseShort(userBean.getByName("status",0)) == AmbientValueObject.C_USER_STATUS_BLOCKED ){
                this.dispatch = "loginfailed.jsp";
                request.setAttribute( "user_action",new Short(AmbientValueObject.C_LOGIN_USER_BLOCKED) );
            }else if( Short.parseShort(userBean.getByName("status",0)) == AmbientValueObject.C_USER_STATUS_UNINITIALIZED ){
                this.dispatch = "loginfailed.jsp";
                request.setAttribute( "user_action",new Short(AmbientValueObject.C_LOGIN_USER_NOT_INITIALIZED) );
            }else if( Short.parseShort(userBean.getByName("status",0)) == AmbientValueObject.C_USER_STATUS_EXPIRED ){
                this.dispatch = "loginfailed.jsp";
                request.setAttribute( "user_action",new Short(AmbientValueObject.C_LOGIN_USER_EXPIRED) );
            }else if( Short.parseShort(userBean.getByName("status",0)) == AmbientValueObject.C_USER_STATUS_ACTIVE ){
                // The stored password must be exactly the string Crypto.MD5 returns, since equals
                // compares character by character.
                if(userBean.getByName("password",0).equals(Crypto.MD5(requestedPassword))){
                    // A success clears this account's counter, so only wrong passwords in a row
                    // count toward the block.
                    failedAttempts.remove(userBean.getByName("username",0));
                    this.newUser.setUserID(requestedUsername);
                    // The parameters map still holds the username put before TaskGetUser, so the
                    // permission query runs for this user.
                    this.loadPermissions();
                    this.newUser.setKey(new KeyMaker(true).getSecretKey());
                    // Drops any earlier session before creating a new one, so attributes from
                    // before the login do not carry over into the logged-in session.
                    if(request.getSession(false)!=null){request.getSession().invalidate();}
                    request.getSession(true);
                    request.getSession().setAttribute("user",newUser);
                    // admin=true in any letter case forwards to dotMain.jsp; an absent or other
                    // value forwards to main.jsp.
                    if(request.getParameter("admin")!=null && Boolean.parseBoolean(request.getParameter("admin"))==true){
                        this.dispatch = "dotMain.jsp";
                    }else{
                        this.dispatch = "main.jsp";
                    }
                }else{
                    // The counter is keyed by the username stored in the row, not the typed one,
                    // so it follows the account.
                    String storedUsername = userBean.getByName("username",0);
                    // With no earlier entry, attempts stays at its initial 0, so the first wrong
                    // password records 1.
                    if(failedAttempts.containsKey(storedUsername)){ attempts = failedAttempts.get(storedUsername); }
                    this.attempts = (short)( attempts + 1 );
                    failedAttempts.put(storedUsername, attempts);
                    // With a limit of 3, failures record 1, 2, then 3; the third blocks the user,
                    // resets the count to 0 and removes the entry, so the page then shows 0.
                    if( this.attempts >= AmbientValueObject.C_LOGIN_MAX_ATTEMPTS ){
                        TaskUpdUserStatus blockUser = new TaskUpdUserStatus();
                        // The parameters map still holds the username, so TaskUpdUserStatus sets
                        // the blocked status for this user.
                        this.getParameters().put("status",AmbientValueObject.C_USER_STATUS_BLOCKED);
                        blockUser.execute(this.getParameters(),this.ds);
                        attempts = (short)0;
                        failedAttempts.remove(storedUsername);
                        this.dispatch = "loginfailed.jsp";
                        request.setAttribute( "user_action",new Short(AmbientValueObject.C_LOGIN_USER_BLOCKED) );
                    }else{
                        this.dispatch = "loginfailed.jsp";
                        request.setAttribute( "user_action",new Short(AmbientValueObject.C_LOGIN_INVALID_PASSWORD) );
                    }
                }
            }
        }else{
            this.dispatch = "loginfailed.jsp";
            request.setAttribute( "user_action",new Short(AmbientValueObject.C_LOGIN_USER_DOESNT_EXISTS) );
        }
    }

    // Set on every path so the result page can refill the username and show the attempt count.
    request.setAttribute( "username",requestedUsername );
    request.setAttribute( "attempts",attempts );
}

/**
 * Adds one permission per returned row, with the permission column parsed as an Integer; a
 * non-numeric value throws NumberFormatException, and no rows leaves the user with no permissions.
 */
private void loadPermissions() throws SQLException, DotSecurityException, DotRuntimeException{
    TaskGetUserPermissions permissions = new TaskGetUserPermissions();
    DataBean permissionsBean = permissions.execute(this.getParameters(), this.ds);
    for(int i=0;permissionsBean.size()>i;i++){
        Integer permission = Integer.valueOf(permissionsBean.getByName("permission",i));
        String object = permissionsBean.getByName("object",i);

        newUser.setPermissionID(permission.intValue(), object);
    }
}

@Override
public String getDispatch() {
    return this.dispatch;
}

}
