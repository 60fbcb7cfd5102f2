/*
 * Completes a password reset from an emailed link. The "key" parameter is decrypted with the site
 * secret into "purpose|username|date", the format BOResetPasswordRequest encrypts. The user is
 * looked up, and if the purpose is password reset, the captcha, the link age and the user's status
 * are checked. The MD5 of the new password is stored only when every check passes. The outcome
 * code goes to the "accion" request attribute for one result page.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskGetUser;
import com.selvotro.bt.TaskUpdUserPassword;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.core.DataBean;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;
import com.selvotro.utils.Crypto;
import com.selvotro.utils.Dater;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;

import nl.captcha.Captcha;

/**
 * Handles the reset password action.
 */
public class BOResetPassword extends AbstractBusinessObjectWeb {

        @Override
	public void execute() throws DotSecurityException, DotRuntimeException {

            // Stays null when the password is updated, and also when the purpose code is not
            // password reset, so the page receives null in both cases.
            Short accion = null;

            Crypto crt = new Crypto(AmbientValueObject.getSiteSecretKey());
            String key = request.getParameter("key");
            String decryptData = crt.decrypt(key);
            // parts[0] is the purpose code, parts[1] the username and parts[2] the creation
            // timestamp that Dater parses below.
            String[] parts = decryptData.split("\\|");
            short linkPurposeCode = Short.parseShort(parts[0]);
            String username = parts[1];

            try {
                TaskGetUser user = new TaskGetUser();
                // Kept in the shared map, so TaskUpdUserPassword later updates this same username.
                parameters.put("username", username);
                user.execute(getParameters(), ds);
                DataBean userBean = user.getDataBean();

                if (linkPurposeCode == AmbientValueObject.C_MAIL_LINK_PURPOSE_PASSWORD_RESET){

                        // Exactly one row is required; zero or several rows give
                        // C_MAIL_RESULT_DOESNOT_EXIST.
                        if (userBean.size() == 1 ){

                            request.setAttribute("username", userBean.getByName("username",0));
                            short userStatus = Short.valueOf(userBean.getByName("status", 0));

                            // A session with no "simpleCaptcha" counts as a wrong answer.
                            Captcha captcha = (Captcha) request.getSession().getAttribute("simpleCaptcha");
                            String answer = request.getParameter("capcode");

                            if (captcha != null && captcha.isCorrect(answer)){

                                // For example, 3600 seconds gives 3,600,000 ms. A link created two
                                // hours earlier differs by 7,200,000 ms, which exceeds the limit
                                // and marks it expired.
                                long milisToResetPassword = 1000 * AmbientValueObject.getSecondsToResetPassword();
                                Calendar dateOrigin = Dater.getLocalCalendarDateTime(parts[2]);
                                Calendar dateNow = Dater.getLocalCalendarDateTime();
                                long differenceInMillis = Dater.getCalendarTimeInMillis(dateNow) - Dater.getCalendarTimeInMillis(dateOrigin);

                                if ( differenceInMillis > milisToResetPassword ) {
                                    accion = AmbientValueObject.C_MAIL_RESULT_ACTIVATION_EXPIRED;
                                }

                                // The status checks run after the expiry check and replace its
                                // code. A blocked user with an old link gets USER_BLOCKED. The
                                // update runs only while accion is still null.
                                if (userStatus == AmbientValueObject.C_USER_STATUS_BLOCKED) {
                                    accion = AmbientValueObject.C_MAIL_RESULT_USER_BLOCKED;
                                } else if (userStatus == AmbientValueObject.C_USER_STATUS_UNINITIALIZED) {
                                    accion = AmbientValueObject.C_MAIL_RESULT_USER_NOT_INITIALIZED;
                                } else if (userStatus == AmbientValueObject.C_USER_STATUS_EXPIRED) {
                                    accion = AmbientValueObject.C_MAIL_RESULT_USER_EXPIRED;
                                } else if (accion == null) {
                                     TaskUpdUserPassword password = new TaskUpdUserPassword();
                                     // Only the MD5 digest of the submitted password is passed to
                                     // the update task.
                                     parameters.put("password", Crypto.MD5(request.getParameter("password")));
                                     password.execute(getParameters(), ds);
                                }

                            } else {
                                accion = AmbientValueObject.C_MAIL_RESULT_INCORRECT_CAPTCHA;
                            }

                        } else {
                             accion = AmbientValueObject.C_MAIL_RESULT_DOESNOT_EXIST;
                        }

                }

            } catch (ParseException e) {
                // A ParseException from the link date and SQL errors are both logged and rethrown
                // as DotRuntimeException, so no result page is shown.
                logError(e.getMessage(), e);
                throw new DotRuntimeException(e.getMessage());
            } catch (SQLException e) {
                logError(e.getMessage(), e);
                throw new DotRuntimeException(e.getMessage());
            }

            // Set on every path that doesn't throw, including null.
            request.setAttribute("accion", accion);
    }

	/**
	 * Every outcome goes to this page, which reads "accion" to show the result.
	 */
	public String getDispatch() {
            return "dotIsoUserResetPasswordResult.jsp";
        }

}
