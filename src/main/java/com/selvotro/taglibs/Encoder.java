package com.selvotro.taglibs;

import com.selvotro.core.AbstractUser;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.utils.Crypto;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag allows the encryption on the fly of a given field in the form of a String value.
 * The value is encrypted with the key of the session's user and then URL encoded.
 * <p>
 * TAG USAGE:
 * <p>
 * <code>
 * &lt;taglibs:Encoder toEncode="YOUR_STRING_CONTENTS_HERE" /&gt;
 * </code>
 */
public class Encoder extends BodyTagSupport {

	private static final long serialVersionUID = 7140614924681009423L;

	private String toEncode;

    /**
     * Requires an AbstractUser under "user" in the session; its key drives the encryption, so the
     * output only decrypts with that user's key.
     */
    public int doStartTag() throws JspException {
        try {
            HttpSession session = pageContext.getSession();
            AbstractUser abstractUser = (AbstractUser) session.getAttribute("user");
            Crypto crt = new Crypto(abstractUser.getKey());

            JspWriter out = pageContext.getOut();

            // URL encoding with ISO-8859-1 lets the cipher text sit in a query string without
            // breaking on reserved characters.
            out.print(URLEncoder.encode(crt.encrypt(toEncode), "ISO-8859-1"));
        } catch (IOException ioe) {
            AmbientValueObject.getLogger().error(ioe.getMessage(), ioe);
            throw new JspException();
        }

        // The tag has no body; its output is only the encoded value.
        return Tag.SKIP_BODY;
    }

    public void setToEncode(String toEncode) {
        this.toEncode = toEncode;
    }

}
