<%@ include file="/WEB-INF/page.jspf" %>
<%
	String[] messages = { "", "The link has expired.", "There is no such user.", "", "",
			"The user is blocked.", "The user is not activated yet.", "The user has expired." };
	Short accion = (Short) request.getAttribute("accion");
%>
<html>
<head><title>New password</title></head>
<body>
<h1>New password</h1>
<% if (accion == null) { %>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="BOResetPassword">
	<input type="hidden" name="key" value="<%= request.getParameter("key") %>">
	<p>User <%= request.getAttribute("username") %></p>
	<p>New password <input type="password" name="password"></p>
	<p><img src="simpleCaptcha.png" alt="captcha"></p>
	<p>The letters above <input name="capcode"></p>
	<p><input type="submit" value="Save"></p>
</form>
<% } else { %>
<p><%= messages[accion] %></p>
<% } %>
</body>
</html>
