<%@ include file="/WEB-INF/page.jspf" %>
<%
	String[] messages = { "", "", "There is no such user.", "", "The letters did not match the picture.",
			"The user is blocked.", "The user is not activated yet.", "The user has expired.",
			"The user has no e-mail address." };
	Short accion = (Short) request.getAttribute("accion");
%>
<html>
<head><title>Reset password</title></head>
<body>
<h1>Reset password</h1>
<p><%= accion == null ? "A link to choose a new password was mailed to you." : messages[accion] %></p>
<p><a href="index.jsp">Log in</a></p>
</body>
</html>
