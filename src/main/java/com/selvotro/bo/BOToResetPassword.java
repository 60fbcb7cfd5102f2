package com.selvotro.bo;

import com.selvotro.bt.TaskGetUser;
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

/*
 * This class is only used to dispatch Reset Password Form
 * User come here by clicking the link of the E-mail
 * */

public class BOToResetPassword extends AbstractBusinessObjectWeb {

	/**
	 * Decrypts the "key" parameter as "purpose|username|timestamp" and sets "accion" for the reset
	 * page. "accion" stays null when no check below sets it.
	 */
	@Override
	public void execute() throws SQLException, DotSecurityException,
			DotRuntimeException {
		// Attributes to sent to JSP - Secuence
		Short accion = null;
		// Creates a Crypto Object
		Crypto crt = new Crypto(AmbientValueObject.getSiteSecretKey());
		// Takes the parameters Sent
		String key = request.getParameter("key");
		// Decrypt the content of the code
		String decryptData = crt.decrypt(key);
		// split takes a regular expression, so the pipe must be escaped. A malformed key fails
		// here or in parseShort, outside the try, so the handlers below do not log it.
		String[] parts = decryptData.split("\\|");
		short linkPurposeCode = Short.parseShort(parts[0]);
		String username = parts[1];
		try {
			TaskGetUser user = new TaskGetUser();
			// TaskGetUser reads the username from the shared parameters map, so it must be put
			// before execute runs.
			parameters.put("username", username);
			user.execute(this.getParameters(), ds);
			DataBean userBean = user.getDataBean();
			// Validations
			if (linkPurposeCode == AmbientValueObject.C_MAIL_LINK_PURPOSE_PASSWORD_RESET) {
				// Only exactly one row counts as an existing user. Zero rows or several rows both
				// give DOESNOT_EXIST.
				if (userBean.size() == 1) {
					// Sets Special Value to jsp Page
					request.setAttribute("username", userBean.getByName("username",
							0));
					short userStatus = Short.valueOf(userBean.getByName("status", 0));
					// Creates a comparation with seconds to
					// confirm the expiration date to reset password link
					long milisToResetPassword = 1000 * AmbientValueObject
							.getSecondsToResetPassword();
					// parts[2] is the time the link was made. For example, 3600 configured seconds
					// allow a difference of 3,600,000 ms.
					Calendar dateOrigin = Dater.getLocalCalendarDateTime(parts[2]);
					Calendar dateNow = Dater.getLocalCalendarDateTime();
					long differenceInMillis = Dater.getCalendarTimeInMillis(dateNow)
							- Dater.getCalendarTimeInMillis(dateOrigin);
					if (differenceInMillis > milisToResetPassword) {
						accion = AmbientValueObject.C_MAIL_RESULT_ACTIVATION_EXPIRED;
					}
					// The status checks run after the expiry check and overwrite it. A blocked,
					// uninitialized or expired account is reported instead of an expired link.
					if (userStatus == AmbientValueObject.C_USER_STATUS_BLOCKED) {
						accion = AmbientValueObject.C_MAIL_RESULT_USER_BLOCKED;
					} else if (userStatus == AmbientValueObject.C_USER_STATUS_UNINITIALIZED) {
						accion = AmbientValueObject.C_MAIL_RESULT_USER_NOT_INITIALIZED;
					} else if (userStatus == AmbientValueObject.C_USER_STATUS_EXPIRED) {
						accion = AmbientValueObject.C_MAIL_RESULT_USER_EXPIRED;
					}
				} else {
					accion = AmbientValueObject.C_MAIL_RESULT_DOESNOT_EXIST;
				}
			}
		} catch (DotRuntimeException e) {
			// Only the message is carried into the new exception. An unparsable link timestamp
			// also ends here.
			logError(e.getMessage(), e);
			throw new DotRuntimeException(e.getMessage());
		}catch (ParseException e) {
			logError(e.getMessage(), e);
			throw new DotRuntimeException(e.getMessage());
		}

		// Set Final Value of "accion"
		request.setAttribute("accion", accion);
	}

	@Override
	public String getDispatch() {
		// Redirect to JSP
		return "dotIsoUserResetPassword.jsp";
	}
}
