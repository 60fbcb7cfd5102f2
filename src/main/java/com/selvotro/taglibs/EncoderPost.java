package com.selvotro.taglibs;

import com.selvotro.core.AbstractUser;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.utils.Crypto;

import java.io.IOException;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag writes the encrypted version of the given value, avoiding readable values
 * to be kept in plain text. The value is encrypted with the key of the session's user.
 * <p>
 * TAG USAGE:
 * <code>
 * &lt;taglibs:EncoderPost toEncode="VARIABLE_TO_ENCRYPT" /&gt;
 * </code>
 */
public class EncoderPost extends BodyTagSupport {

	private static final long serialVersionUID = 5507088108158032937L;

	private String toEncode;

    /**
     * Same encryption as Encoder but without URL encoding, for values placed in form fields rather
     * than in a URL.
     */
    public int doStartTag() throws JspException {
        try {
            HttpSession session = pageContext.getSession();
            AbstractUser abstractUser = (AbstractUser) session.getAttribute("user");
            Crypto crt = new Crypto(abstractUser.getKey());
            JspWriter out = pageContext.getOut();
            // Written raw, so it must not be put in a query string unencoded.
            out.print(crt.encrypt(toEncode));
        } catch (IOException ioe) {
            AmbientValueObject.getLogger().error(ioe.getMessage(), ioe);
            throw new JspException();
        }

        return Tag.SKIP_BODY;
    }

    public void setToEncode(String toEncode) {
        this.toEncode = toEncode;
    }
}
