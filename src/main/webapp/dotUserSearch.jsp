<%@ include file="/WEB-INF/user.jspf" %>
<% DataBean status = (DataBean) request.getAttribute("beanStatus"); %>
<html>
<head><title>Search users</title></head>
<body>
<h1>Search users</h1>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="<taglibs:EncoderPost toEncode="BOSearchUsersResult"/>">
	<p>Username <input name="username"></p>
	<p>First name <input name="first_name"></p>
	<p>Last name <input name="last_name"></p>
	<p>E-mail <input name="email"></p>
	<p>Status <select name="status">
		<option value="all">All</option>
	<% for (int i = 0; i < status.size(); i++) { %>
		<option value="<%= status.getByName("status", i) %>"><%= status.getByName("description", i) %></option>
	<% } %>
	</select></p>
	<p><input type="submit" value="Search"></p>
</form>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></p>
</body>
</html>
