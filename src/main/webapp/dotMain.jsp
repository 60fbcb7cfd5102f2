<%@ include file="/WEB-INF/user.jspf" %>
<html>
<head><title>Administration</title></head>
<body>
<h1>Administration</h1>
<ul>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGetUsers"/>">Users</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOSearchUsers"/>">Search users</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOToInsertUser"/>">New user</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGetEmailTemplate"/>&amp;email_template=100">E-mail template: account activation</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGetEmailTemplate"/>&amp;email_template=200">E-mail template: password reset</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOToEditTemplateWelcomePage"/>">Welcome page</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOToEditTemplateLibrary"/>">Template library</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOReportsAccess"/>">Access reports</a></li>
	<li><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoResponsiveHome"/>">User home</a></li>
</ul>
</body>
</html>
