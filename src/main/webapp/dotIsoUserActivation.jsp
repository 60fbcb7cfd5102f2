<%@ include file="/WEB-INF/page.jspf" %>
<%
	String[] messages = { "", "The link has expired.", "There is no such user.", "The account is already active." };
	Short accion = (Short) request.getAttribute("accion");
%>
<html>
<head><title>Activate your account</title></head>
<body>
<h1>Activate your account</h1>
<% if (accion == null) { %>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="BOUserActivation">
	<input type="hidden" name="key" value="<%= request.getParameter("key") %>">
	<p>User <%= request.getAttribute("username") %></p>
	<p>Choose a password <input type="password" name="password"></p>
	<p><img src="simpleCaptcha.png" alt="captcha"></p>
	<p>The letters above <input name="capcode"></p>
	<p><input type="submit" value="Activate"></p>
</form>
<% } else { %>
<p><%= messages[accion] %></p>
<% } %>
</body>
</html>
