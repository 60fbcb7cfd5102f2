/*
 * Sends the user-activation email using values taken straight from the request. It sets up a
 * BOSendEmail with the activation template, the request's email as recipient, and name
 * placeholders. It adds a link to BOToUserActivation whose "key" is the encrypted, URL-encoded
 * "purpose|username|date". The email object then runs with the same request. There is no page of
 * its own, so it serves as a step inside other business objects.
 */
package com.selvotro.bo;

import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;
import com.selvotro.utils.Crypto;
import com.selvotro.utils.Dater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;

/**
 * Sends an email to activate a user.
 */
public class BOSendEmailActivation extends AbstractBusinessObjectWeb {


    public void execute () throws DotSecurityException, DotRuntimeException, SQLException{

        // BOSendEmail replaces each placeholder key literally in the template text, so the names
        // must match the template's braces exactly.
        BOSendEmail emailBO = new BOSendEmail();
        emailBO.setTemplateId(AmbientValueObject.C_MAIL_TEMPLATE_ID_USER_ACTIVATION);
        emailBO.setRecipientTo(request.getParameter("email"));
        emailBO.setParameter("{FirstName}", request.getParameter("first_name"));
        emailBO.setParameter("{LastName}", request.getParameter("last_name"));
        emailBO.setParameter("{Username}", request.getParameter("username"));

        Crypto crt = new Crypto(AmbientValueObject.getSiteSecretKey());
        // Taken at send time and embedded in the key, so the link carries its creation moment.
        String date = Dater.getLocalStringDateTime();
        String linkURL = AmbientValueObject.getAbsoluteWebPath() + "dotsvt?bos=BOToUserActivation&key=";
        try {
            // Has the same key layout as the password-reset link, with only the purpose code
            // telling the two apart after decryption.
            String encryptData = URLEncoder.encode(crt.encrypt(AmbientValueObject.C_MAIL_LINK_PURPOSE_USER_ACTIVATION + "|" + request.getParameter("username") + "|" + date), "ISO-8859-1");
            linkURL = linkURL + encryptData;
            emailBO.setParameter("{ActivationURL}", linkURL);
            emailBO.setRequest(request);
            emailBO.execute();
        } catch (UnsupportedEncodingException e){
            // Logs and rethrows as DotRuntimeException, so the email is not sent.
            logError(e.getLocalizedMessage(), e);
            throw new DotRuntimeException(e.getMessage());
        }
    }

    /**
     * Returns null, so the caller decides the page.
     */
    public String getDispatch() {
        return null;
    }

}
