package com.selvotro.core;

import com.selvotro.exceptions.DotInvalidSessionException;
import com.selvotro.exceptions.DotNoSessionException;
import com.selvotro.exceptions.DotSecurityException;
import com.selvotro.utils.Crypto;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The framework's security object: class names travel encrypted with the key of the session's
 * user, every BO but the login and the mailed-link ones needs that user, and the administration
 * BOs also need the permission that routes to the admin pages.
 */
public class DotSecurity implements InterfaceSecurity {

	/**
	 * Framework BOs that answer without a session.
	 */
	private static final List<String> C_NO_SESSION_BOS = Arrays.asList("BOLogin", "BOToResetPasswordRequest",
			"BOResetPasswordRequest", "BOToResetPassword", "BOResetPassword", "BOToUserActivation", "BOUserActivation");

	/**
	 * Framework BOs that any user reaches; every other one is an administration BO.
	 */
	private static final List<String> C_USER_BOS = Arrays.asList("BOGoResponsiveHome", "BOWelcome", "BOToChangePassword");

	public void secureRequest(HttpServletRequest request, AbstractBusinessObject businessObject)
			throws DotInvalidSessionException, DotNoSessionException, DotSecurityException {
		// Only classes directly in the framework's BO package count, so an application class named
		// BOLogin still needs a session.
		boolean dotBO = businessObject.getClass().getPackage().getName().equals(AmbientValueObject.C_DOT_BO_PACKAGE);
		String name = businessObject.getClass().getSimpleName();
		if (dotBO && C_NO_SESSION_BOS.contains(name)) {
			return;
		}
		// Every BO that is not a no-session framework BO is refused when there is no session or no
		// user in it.
		AbstractUser user = getUser(request);
		if (user == null) {
			throw new DotNoSessionException();
		}
		// Application BOs pass with any logged-in user; the admin permission is checked for
		// framework BOs only.
		if (dotBO && !C_USER_BOS.contains(name) && !user.hasPermission(AmbientValueObject.C_USER_ADMIN_PAGE_ROUTE_PERMISSION)) {
			throw new DotSecurityException();
		}
	}

	public String encryptClassName(HttpServletRequest request, String className) throws DotNoSessionException {
		AbstractUser user = getUser(request);
		if (user == null) {
			throw new DotNoSessionException();
		}
		// The name is encrypted with this session user's key, so decryptClassName must see the
		// same user to read it back.
		return new Crypto(user.getKey()).encrypt(className);
	}

	/**
	 * Without a user in the session, and for the BOs that need none, the name is taken as it
	 * stands: the login page and the mailed links send plain names.
	 */
	public String decryptClassName(HttpServletRequest request, String encriptedClassName) throws DotInvalidSessionException {
		AbstractUser user = getUser(request);
		// A plain name from the no-session list passes even when a user is logged in; any other
		// name is decrypted.
		if (user == null || C_NO_SESSION_BOS.contains(encriptedClassName)) {
			return encriptedClassName;
		}
		try {
			return new Crypto(user.getKey()).decrypt(encriptedClassName);
		} catch (IllegalArgumentException e) {
			throw new DotInvalidSessionException();
		}
	}

	private AbstractUser getUser(HttpServletRequest request) {
		// getSession(false), so checking a request never creates a session.
		HttpSession session = request.getSession(false);
		return session == null ? null : (AbstractUser) session.getAttribute("user");
	}
}
