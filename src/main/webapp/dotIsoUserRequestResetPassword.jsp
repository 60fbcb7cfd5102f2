<%@ include file="/WEB-INF/page.jspf" %>
<html>
<head><title>Reset password</title></head>
<body>
<h1>Reset password</h1>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="BOResetPasswordRequest">
	<p>Username <input name="username"></p>
	<p><img src="simpleCaptcha.png" alt="captcha"></p>
	<p>The letters above <input name="capcode"></p>
	<p><input type="submit" value="Mail me the link"></p>
</form>
<p><a href="index.jsp">Log in</a></p>
</body>
</html>
