<%@ include file="/WEB-INF/user.jspf" %>
<% DataBean users = (DataBean) request.getAttribute("beanUsers"); %>
<html>
<head><title>Users found</title></head>
<body>
<h1><%= users.size() %> users found</h1>
<table border="1">
	<tr><th>Username</th><th>First name</th><th>Last name</th><th>E-mail</th><th>Status</th></tr>
<% for (int i = 0; i < users.size(); i++) { %>
	<tr>
		<td><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOToEditUser"/>&amp;username=<%= URLEncoder.encode(users.getByName("username", i), "UTF-8") %>"><%= users.getByName("username", i) %></a></td>
		<td><%= users.getByName("first_name", i) %></td>
		<td><%= users.getByName("last_name", i) %></td>
		<td><%= users.getByName("email", i) %></td>
		<td><%= users.getByName("description", i) %></td>
	</tr>
<% } %>
</table>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOSearchUsers"/>">Search again</a> |
<a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></p>
</body>
</html>
