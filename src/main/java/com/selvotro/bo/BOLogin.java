package com.selvotro.bo;

import com.selvotro.core.AbstractUser;

/**
 * The login: the framework's own user, with nothing beyond AbstractUser.
 */
public class BOLogin extends AbstractBOLogin {

	private static class User extends AbstractUser {
	}

	public BOLogin() {
		// Each BOLogin gets its own new User, so no user object is shared between logins.
		setUser(new User());
	}
}
