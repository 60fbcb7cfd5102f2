<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Log in</title></head>
<body>
<h1>Log in</h1>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="BOLogin">
	<input type="hidden" name="attempts" value="0">
	<p>Username <input name="username"></p>
	<p>Password <input type="password" name="password"></p>
	<p><label><input type="checkbox" name="admin" value="true"> administration</label></p>
	<p><input type="submit" value="Log in"></p>
</form>
<p><a href="dotsvt?bos=BOToResetPasswordRequest">Forgot your password?</a></p>
</body>
</html>
