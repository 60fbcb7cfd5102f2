package com.selvotro.taglibs;

import com.selvotro.bo.BOSetLog;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag allows you to perform a specific action upon entering a page.
 * It records the given action and action data through BOSetLog, when tag library logging is active.
 * <p>
 * TAG USAGE:
 * <code>
 * &lt;taglibs:Log action="admin.app.xxx.yyy" actionData="" /&gt;
 * </code>
 */
public class Log extends BodyTagSupport {

	private static final long serialVersionUID = 750851368610851539L;

	private String action;

    private String actionData;

    /**
     * Does nothing unless tag library logging is active; then BOSetLog records the action with the
     * current request.
     */
    public int doStartTag() throws JspException {
        if (AmbientValueObject.isTagLibsLogActive())
            try {
                HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                BOSetLog bo = new BOSetLog();

                bo.setRequest(request);
                bo.setAction(action);
                bo.setActionData(actionData);
                // Only SQLException, DotSecurityException and DotRuntimeException are caught; each
                // is logged and turned into a JspException without message.
                bo.execute();

            } catch (SQLException sqle) {
                AmbientValueObject.getLogger().error(sqle.getMessage(), sqle);
                throw new JspException();
            } catch (DotSecurityException dse) {
                AmbientValueObject.getLogger().error(dse.getMessage(), dse);
                throw new JspException();
            } catch (DotRuntimeException dre) {
                AmbientValueObject.getLogger().error(dre.getMessage(), dre);
                throw new JspException();
            }
        // The tag body is never evaluated, whether or not logging ran.
        return Tag.SKIP_BODY;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

}
