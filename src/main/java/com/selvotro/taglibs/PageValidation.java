/*
 * Stops a JSP page from rendering unless the request carries a BO signature. When hasBOSignature
 * is true, the request attribute boSignature must be Boolean true; otherwise the failure is logged
 * and a JspException aborts the page. By default no check is made.
 */
package com.selvotro.taglibs;

import com.selvotro.core.AmbientValueObject;
import com.selvotro.exceptions.DotSecurityException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag is used to verify if the page was invoked after passing through a BO or not.
 * <p>
 * TAG USAGE:
 * <code>
 * &lt;taglibs:PageValidation hasBOSignature="true"/&gt;
 * </code>
 */
public class PageValidation extends BodyTagSupport {

	private static final long serialVersionUID = 6763070490630363029L;

	private boolean hasBOSignature = false;

    public void setHasBOSignature(boolean hasBOSignature) {
        this.hasBOSignature = hasBOSignature;
    }

    public int doStartTag() throws JspException {
        try {
            if (hasBOSignature) {
                ServletRequest request = pageContext.getRequest();
                // A missing attribute and Boolean false both fail; the null test comes first, so
                // the cast and unboxing are never reached on null.
                if ((request.getAttribute("boSignature") == null)
                        || (!((Boolean) request.getAttribute("boSignature")).booleanValue())) {
                    throw new DotSecurityException("Page invoked without passing through a BO!");
                }
            }
        } catch (DotSecurityException dse) {
            AmbientValueObject.getLogger().error(dse.getMessage(), dse);
            // The new JspException carries no message, so the reason appears only in the log.
            throw new JspException();
        }
        return Tag.SKIP_BODY;
    }

}
