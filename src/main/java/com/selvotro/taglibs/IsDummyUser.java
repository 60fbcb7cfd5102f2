package com.selvotro.taglibs;

import com.selvotro.core.AbstractUser;
import com.selvotro.core.AmbientValueObject;

import java.io.IOException;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag allows a block of HTML code to be displayed depending on the existence of a UserID in the current session's AbstractUser instance.
 * The body is displayed when the user has no UserID.
 * The negation optional parameter will reverse the logical functionality of this tag as described above.
 * <p>
 * TAG USAGE:
 * <p>
 * <code>
 * &lt;taglibs:IsDummyUser negation="true"&gt;
 *		&lt;html:a href="#"&gt;
 *			&lt;bean:message key="btn.generic.example" /&gt;&lt;/html:a&gt;&nbsp;
 * &lt;/taglibs:IsDummyUser&gt;
 * </code>
 */
public class IsDummyUser extends BodyTagSupport {

	private static final long serialVersionUID = -8508094199877199182L;

	/**
     * This holds negation parameter.
     */
    private String negation;

    /**
     * Defaults to no negation: the body shows only for a user with no UserID.
     */
    public IsDummyUser() {
        negation = "false";
    }

    public void setNegation(String negation) {
        this.negation = negation;
    }

    /**
     * Requires an AbstractUser under "user" in the session. A null UserID marks the user as a
     * dummy.
     */
    public int doEndTag() throws JspException {
        try {
            HttpSession session = pageContext.getSession();
            AbstractUser abstractUser = (AbstractUser) session.getAttribute("user");
            boolean show = false;

            if (abstractUser.getUserID() != null) {
                show = false;
            } else {
                show = true;
            }

            // Negation flips the result, so "true" shows the body only for users with a UserID.
            if (negation.equalsIgnoreCase("true")) {
                show = !show;
            }

            // The body is buffered and written here only when shown; otherwise it is discarded.
            if (show) {
                JspWriter jspwriter = pageContext.getOut();
                BodyContent bodyc = this.getBodyContent();

                jspwriter.write(bodyc.getString());
            }
        } catch (IOException ioe) {
            AmbientValueObject.getLogger().error(ioe.getMessage(), ioe);
            throw new JspException();
        }

        return Tag.EVAL_PAGE;
    }
}
