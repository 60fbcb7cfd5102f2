package com.selvotro.taglibs;

import com.selvotro.core.AbstractUser;
import com.selvotro.core.AmbientValueObject;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag displays its body when the session's user holds at least one of the given permissions
 * (optionally on the given object). With negation="true" the body is displayed when at least one
 * of the given permissions is missing.
 * <p>
 * TAG USAGE:
 * <p>
 * <code>
 * &lt;taglibs:DisplayHtmlTag permission="INSERT_PERMISSION_IDS_HERE" object="INSERT_OBJECT_NAME_HERE" negation="false"&gt;
 *		&lt;html:a href="#"&gt;
 *			&lt;bean:message key="label.singleLevelAccess" /&gt;&lt;/html:a&gt;&nbsp;
 * &lt;/taglibs:DisplayHtmlTag&gt;
 * <p>
 * </code>
 */

public class DisplayHtmlTag extends BodyTagSupport {

	private static final long serialVersionUID = 6421468801691512737L;

	/**
     * This holds the numeric permission list, separated by "|".
     */
    private String permission;

    /**
     * This holds the object the permissions are checked on; empty for none.
     */
    private String object;

    /**
     * This holds the negation parameter.
     */
    private String negation;

    /**
     * Defaults: no permissions, no object and no negation, so the body stays hidden until
     * permissions are set.
     */
    public DisplayHtmlTag() {
        permission = "";
        object = "";
        negation = "false";
    }

    /**
     * accepts the numeric permission list, separated by "|", as a String.
     * 
     * @param functionality - the permission list
     */
    public void setPermission(String functionality) {
        permission = functionality;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setNegation(String negation) {
        this.negation = negation;
    }

    /**
     * Requires a session attribute "user" holding an AbstractUser. Each "|" token must parse as an
     * int; a NumberFormatException is not caught here.
     */
    public int doEndTag() throws JspException {
        try {
            HttpSession session = pageContext.getSession();
            AbstractUser abstractUser = (AbstractUser) session.getAttribute("user");
            boolean hasPermission = false;

            // An empty or all-separator permission string yields no tokens, so hasPermission stays
            // false and the body is hidden, even with negation.
            StringTokenizer st = new StringTokenizer(permission, "|");

            // Matching is "any": with "3|7" and a user holding only 3, the normal form shows the
            // body (3 held), and negation also shows it (7 missing).
            if (negation.equalsIgnoreCase("true")) {
                while (st.hasMoreTokens()) {
                    // An empty object selects the global check; otherwise each permission is
                    // checked against that object.
                    if (object.equals("")) {
                        int functionality = Integer.valueOf(st.nextToken().trim()).intValue();
                        if (!abstractUser.hasPermission(functionality)) {
                            hasPermission = true;
                        }
                    } else {
                        int functionality = Integer.valueOf(st.nextToken().trim()).intValue();

                        if (!abstractUser.hasPermission(functionality, object)) {
                            hasPermission = true;
                        }
                    }
                }
            } else {
                while (st.hasMoreTokens()) {
                    if (object.equals("")) {
                        int functionality = Integer.valueOf(st.nextToken().trim()).intValue();
                        if (abstractUser.hasPermission(functionality)) {
                            hasPermission = true;
                        }
                    } else {
                        int functionality = Integer.valueOf(st.nextToken().trim()).intValue();

                        if (abstractUser.hasPermission(functionality, object)) {
                            hasPermission = true;
                        }
                    }
                }
            }

            // The body was buffered, so it is written out here only when the check passed;
            // otherwise it is dropped.
            if (hasPermission) {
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
