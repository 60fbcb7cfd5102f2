<%@ include file="/WEB-INF/user.jspf" %>
<html>
<head><title>Home</title></head>
<body>
<h1>Welcome, <%= ((AbstractUser) session.getAttribute("user")).getUserID() %></h1>
<ul>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOWelcome"/>">Welcome page</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOToChangePassword"/>">Change password</a></li>
	<taglibs:DisplayHtmlTag permission="12">
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></li>
	</taglibs:DisplayHtmlTag>
</ul>
</body>
</html>
