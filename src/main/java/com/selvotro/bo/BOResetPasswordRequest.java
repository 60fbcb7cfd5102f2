/*
 * Starts a password reset for a username. When exactly one matching user exists and the captcha is
 * right, the user's status and email are checked. An active user with an email is sent the reset
 * template through BOSendEmail. That template's link carries an encrypted "purpose|username|date"
 * key that BOResetPassword later decrypts. A failure code is left in the "accion" request
 * attribute for the result page.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskGetUser;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.core.DataBean;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;
import com.selvotro.utils.Crypto;
import com.selvotro.utils.Dater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;

import nl.captcha.Captcha;

/**
 * Handles the request to reset a password.
 */
public class BOResetPasswordRequest extends AbstractBusinessObjectWeb {

    @Override
    public void execute() throws SQLException, DotSecurityException, DotRuntimeException {

        // Stays null after an email is sent. It also stays null for a status that matches none of
        // the four checked, in which case no email is sent.
        Short accion = null;
        short userStatus = -1;

        Captcha captcha = (Captcha) request.getSession().getAttribute("simpleCaptcha");
        String answer = request.getParameter("capcode");

        TaskGetUser user = new TaskGetUser();

        parameters.put("username", request.getParameter("username"));
        user.execute(getParameters(), ds);
        DataBean userBean = user.getDataBean();

        // Exactly one row is required; zero or several rows give DOESNOT_EXIST.
        if (userBean.size()==1){
            /* Retrieves user's status. See execute method at TaskGetUser class */
            request.setAttribute("username", request.getParameter("username"));
            userStatus = Short.valueOf(userBean.getByName("status", 0));

            // The captcha is checked only once the user exists, so an unknown username reports
            // DOESNOT_EXIST whatever the answer.
            if (captcha != null && captcha.isCorrect(answer)){

                if (userStatus == AmbientValueObject.C_USER_STATUS_BLOCKED) {
                    accion = AmbientValueObject.C_MAIL_RESULT_USER_BLOCKED;
                } else if (userStatus == AmbientValueObject.C_USER_STATUS_UNINITIALIZED) {
                    accion = AmbientValueObject.C_MAIL_RESULT_USER_NOT_INITIALIZED;
                } else if (userStatus == AmbientValueObject.C_USER_STATUS_EXPIRED) {
                    accion = AmbientValueObject.C_MAIL_RESULT_USER_EXPIRED;
                } else {
                    // A missing email arrives as the configured null-treatment value, not as null,
                    // so it is compared against that value.
                    if (userBean.getByName("email", 0).equals(AmbientValueObject.getDataNullTreatment())){
                        accion = AmbientValueObject.C_MAIL_RESULT_USER_WITHOUT_EMAIL;
                    } else if (userStatus == AmbientValueObject.C_USER_STATUS_ACTIVE){
                        BOSendEmail emailBO = new BOSendEmail();
                        emailBO.setTemplateId(AmbientValueObject.C_MAIL_TEMPLATE_ID_PASSWORD_RESET);
                        emailBO.setRecipientTo(userBean.getByName("email", 0));
                        emailBO.setParameter("{FirstName}", userBean.getByName("first_name", 0));
                        emailBO.setParameter("{LastName}", userBean.getByName("last_name", 0));
                        emailBO.setParameter("{Username}", userBean.getByName("username", 0));

			Crypto crt = new Crypto(AmbientValueObject.getSiteSecretKey());
                        // The send time goes into the key, and BOResetPassword measures the link's
                        // age from it against getSecondsToResetPassword.
                        String date = Dater.getLocalStringDateTime();
                        String linkURL = AmbientValueObject.getAbsoluteWebPath() + "dotsvt?bos=BOToResetPassword&key=";
                        try {
                            // The encrypted "purpose|username|date" text is URL-encoded so it
                            // survives as the "key" query value of the BOToResetPassword link.
                            String encryptData = URLEncoder.encode(crt.encrypt(AmbientValueObject.C_MAIL_LINK_PURPOSE_PASSWORD_RESET + "|" + userBean.getByName("username", 0) + "|" + date), "ISO-8859-1");
                            linkURL = linkURL + encryptData;
                            emailBO.setParameter("{PasswordResetURL}", linkURL);
                            emailBO.setRequest(request);
                            emailBO.execute();
                        } catch (UnsupportedEncodingException e){
                            // Logs and rethrows as DotRuntimeException, so no email is sent.
                            logError(e.getLocalizedMessage(), e);
                            throw new DotRuntimeException(e.getMessage());
                        }

                    }
                }
            } else {
                accion = AmbientValueObject.C_MAIL_RESULT_INCORRECT_CAPTCHA;
            }

        } else {
            accion = AmbientValueObject.C_MAIL_RESULT_DOESNOT_EXIST;
        }

        request.setAttribute("accion", accion);
    }

    @Override
    public String getDispatch() {
        // Every outcome goes to this page, which reads "accion" and "username".
        return "dotIsoUserRequestResetPasswordResult.jsp";
    }
}
