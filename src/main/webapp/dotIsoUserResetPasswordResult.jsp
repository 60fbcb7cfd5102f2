<%@ include file="/WEB-INF/page.jspf" %>
<%
	String[] messages = { "", "The link has expired.", "There is no such user.", "",
			"The letters did not match the picture.", "The user is blocked.", "The user is not activated yet.",
			"The user has expired." };
	Short accion = (Short) request.getAttribute("accion");
%>
<html>
<head><title>New password</title></head>
<body>
<h1>New password</h1>
<p><%= accion == null ? "Your password was changed." : messages[accion] %></p>
<% if (accion != null && accion == AmbientValueObject.C_MAIL_RESULT_INCORRECT_CAPTCHA) { %>
<p><a href="dotsvt?bos=BOToResetPassword&amp;key=<%= URLEncoder.encode(request.getParameter("key"), "ISO-8859-1") %>">Try again</a></p>
<% } %>
<p><a href="index.jsp">Log in</a></p>
</body>
</html>
