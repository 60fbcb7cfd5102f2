<%@ include file="/WEB-INF/user.jspf" %>
<html>
<head><title>Change password</title></head>
<body>
<h1>Change password</h1>
<p>A link to choose a new password will be mailed to you.</p>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="<taglibs:EncoderPost toEncode="BOResetPasswordRequest"/>">
	<input type="hidden" name="username" value="<%= ((AbstractUser) session.getAttribute("user")).getUserID() %>">
	<p><img src="simpleCaptcha.png" alt="captcha"></p>
	<p>The letters above <input name="capcode"></p>
	<p><input type="submit" value="Mail me the link"></p>
</form>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoResponsiveHome"/>">Home</a></p>
</body>
</html>
