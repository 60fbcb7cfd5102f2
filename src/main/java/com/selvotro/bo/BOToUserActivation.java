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
 * This class is only used to dispatch Activate Account Form
 * User come here by the link of the activation E-mail
 * */
public class BOToUserActivation extends AbstractBusinessObjectWeb {

	/**
	 * Decrypts the "key" parameter as "purpose|username|timestamp". "accion" stays null only when
	 * the link is still in time and the account is uninitialized.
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
		// The pipe is escaped because split takes a regular expression. Failures in decrypting or
		// parsing happen outside the try.
		String[] parts = decryptData.split("\\|");
		short linkPurposeCode = Short.parseShort(parts[0]);
		String username = parts[1];
		// The purpose check comes first, so a password reset link is refused here. The
		// DotSecurityException is not caught below and reaches the caller.
		try {
			// Validations
			if (linkPurposeCode != AmbientValueObject.C_MAIL_LINK_PURPOSE_USER_ACTIVATION)
				throw new DotSecurityException(
						"Invalid/Unexpected Encrypted URL-Mail Code!");
			TaskGetUser user = new TaskGetUser();
			// Must be put before execute, since TaskGetUser reads it from the parameters map.
			parameters.put("username", username);
			user.execute(this.getParameters(), ds);
			DataBean userBean = user.getDataBean();
			// Only exactly one row counts as an existing user.
			if (userBean.size() == 1) {
				// Sets Special Value to jsp Page
				request.setAttribute("username", userBean.getByName("username",
						0));
				short userStatus = Short.valueOf(userBean.getByName("status", 0));
				// Creates a comparation with seconds to
				// confirm the expiration date to initialize account link
				long milisToInitialize = 1000 * AmbientValueObject
						.getSecondsToInitialize();
				Calendar dateOrigin = Dater.getLocalCalendarDateTime(parts[2]);
				Calendar dateNow = Dater.getLocalCalendarDateTime();
				long differenceInMillis = Dater.getCalendarTimeInMillis(dateNow)
						- Dater.getCalendarTimeInMillis(dateOrigin);
				// Expiry is checked before status, so an expired link is reported even for an
				// account that is already active. For example, 86400 seconds gives 86,400,000 ms.
				if (differenceInMillis > milisToInitialize) {
					accion = AmbientValueObject.C_MAIL_RESULT_ACTIVATION_EXPIRED;
				} else if (AmbientValueObject.C_USER_STATUS_UNINITIALIZED != userStatus) {
					accion = AmbientValueObject.C_MAIL_RESULT_ALREADY_ACTIVATED;
				}
			} else {
				accion = AmbientValueObject.C_MAIL_RESULT_DOESNOT_EXIST;
			}
		} catch (DotRuntimeException e) {
			logError(e.getMessage(), e);
			throw new DotRuntimeException(e.getMessage());
		} catch (ParseException e) {
			logError(e.getMessage(), e);
			throw new DotRuntimeException(e.getMessage());
		}

		// Set Final Value of "accion"
		request.setAttribute("accion", accion);
	}

	@Override
	public String getDispatch() {
		// Redirect to JSP
		return "dotIsoUserActivation.jsp";
	}

}
