<%@ include file="/WEB-INF/page.jspf" %>
<%
	String[] messages = { "", "The link has expired.", "There is no such user.", "The account is already active.",
			"The letters did not match the picture." };
	Short accion = (Short) request.getAttribute("accion");
%>
<html>
<head><title>Activate your account</title></head>
<body>
<h1>Activate your account</h1>
<p><%= accion == null ? "Your account is active: you can log in now." : messages[accion] %></p>
<% if (accion != null && accion == AmbientValueObject.C_MAIL_RESULT_INCORRECT_CAPTCHA) { %>
<p><a href="dotsvt?bos=BOToUserActivation&amp;key=<%= URLEncoder.encode(request.getParameter("key"), "ISO-8859-1") %>">Try again</a></p>
<% } %>
<p><a href="index.jsp">Log in</a></p>
</body>
</html>
