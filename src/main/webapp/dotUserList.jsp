<%@ include file="/WEB-INF/user.jspf" %>
<%
	TreeMap<Short, String> statusList = (TreeMap<Short, String>) request.getAttribute("user_status_list");
	TreeMap<Short, String> orderByList = (TreeMap<Short, String>) request.getAttribute("order_by_list");
	short orderBy = (Short) request.getAttribute("order_by");
	short orderByType = (Short) request.getAttribute("order_by_type");
	String[] orderColumns = { "username", "first_name", "last_name", "status" };
	DataBean users = (DataBean) request.getAttribute("beanUsers");
	users.orderBy(orderColumns[orderBy], orderByType);
%>
<html>
<head><title>Users</title></head>
<body>
<h1>Users: <%= request.getAttribute("status_text") %>, by <%= request.getAttribute("order_by_text") %></h1>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="<taglibs:EncoderPost toEncode="BOGetUsers"/>">
	Status <select name="status">
	<% for (Map.Entry<Short, String> entry : statusList.entrySet()) { %>
		<option value="<%= entry.getKey() %>" <%= entry.getValue().equals(request.getAttribute("status_text")) ? "selected" : "" %>><%= entry.getValue() %></option>
	<% } %>
	</select>
	Order by <select name="order_by">
	<% for (Map.Entry<Short, String> entry : orderByList.entrySet()) { %>
		<option value="<%= entry.getKey() %>" <%= entry.getKey() == orderBy ? "selected" : "" %>><%= entry.getValue() %></option>
	<% } %>
	</select>
	<select name="order_by_type">
		<option value="<%= AmbientValueObject.C_ORDER_TYPE_ASC %>">ascending</option>
		<option value="<%= AmbientValueObject.C_ORDER_TYPE_DESC %>" <%= orderByType == AmbientValueObject.C_ORDER_TYPE_DESC ? "selected" : "" %>>descending</option>
	</select>
	<input type="submit" value="List">
</form>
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
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></p>
</body>
</html>
