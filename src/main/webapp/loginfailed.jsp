<%@ include file="/WEB-INF/page.jspf" %>
<%
	String[] messages = { "", "Wrong password.", "There is no such user.", "Too many attempts.",
			"Username and password are both needed.", "The user is blocked.", "The user has expired.",
			"The user is not activated yet." };
	String username = (String) request.getAttribute("username");
%>
<html>
<head><title>Log in</title></head>
<body>
<h1>Log in</h1>
<p><%= messages[(Short) request.getAttribute("user_action")] %></p>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="BOLogin">
	<input type="hidden" name="attempts" value="<%= request.getAttribute("attempts") %>">
	<p>Username <input name="username" value="<%= username == null ? "" : username %>"></p>
	<p>Password <input type="password" name="password"></p>
	<p><label><input type="checkbox" name="admin" value="true"> administration</label></p>
	<p><input type="submit" value="Log in"></p>
</form>
<p><a href="dotsvt?bos=BOToResetPasswordRequest">Forgot your password?</a></p>
</body>
</html>
