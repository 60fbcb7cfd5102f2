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

            Short accion = null;

            Crypto crt = new Crypto(AmbientValueObject.getSiteSecretKey());
            String key = request.getParameter("key");
            String decryptData = crt.decrypt(key);
            String[] parts = decryptData.split("\\|");
            short linkPurposeCode = Short.parseShort(parts[0]);
            String username = parts[1];

            try {
                TaskGetUser user = new TaskGetUser();
                parameters.put("username", username);
                user.execute(getParameters(), ds);
                DataBean userBean = user.getDataBean();

                /* 47 identifies a password reset link */
                if (linkPurposeCode == 47){

                        if (userBean.size() == 1 ){

                            request.setAttribute("username", userBean.getByName("username",0));
                            short userStatus = Short.valueOf(userBean.getByName("status", 0));

                            Captcha captcha = (Captcha) request.getSession().getAttribute("simpleCaptcha");
                            String answer = request.getParameter("capcode");

                            if (captcha != null && captcha.isCorrect(answer)){

                                long milisToResetPassword = 1000 * AmbientValueObject.getSecondsToResetPassword();
                                Calendar dateOrigin = Dater.getLocalCalendarDateTime(parts[2]);
                                Calendar dateNow = Dater.getLocalCalendarDateTime();
                                long differenceInMillis = Dater.getCalendarTimeInMillis(dateNow) - Dater.getCalendarTimeInMillis(dateOrigin);

                                differenceInMillis = Dater.getCalendarTimeInMillis(dateNow) - Dater.getCalendarTimeInMillis(dateOrigin);

                                if ( differenceInMillis > milisToResetPassword ) {
                                    accion = (short) 1;
                                }

                                if (userStatus == 2) {
                                    accion = (short) 5;
                                } else if (userStatus == 0) {
                                    accion = (short) 6;
                                } else if (userStatus == 3) {
                                    accion = (short) 7;
                                } else if (accion == null) {
                                     TaskUpdUserPassword password = new TaskUpdUserPassword();
                                     parameters.put("password", Crypto.MD5(request.getParameter("password")));
                                     password.execute(getParameters(), ds);
                                }

                            } else {
                                accion = (short) 4;
                            }

                        } else {
                             accion = (short) 2;
                        }

                }

            } catch (ParseException e) {
                logError(e.getMessage(), e);
                throw new DotRuntimeException(e.getMessage());
            } catch (SQLException e) {
                logError(e.getMessage(), e);
                throw new DotRuntimeException(e.getMessage());
            }

            request.setAttribute("accion", accion);
    }

	public String getDispatch() {
            return "dotIsoUserResetPasswordResult.jsp";
        }

}
