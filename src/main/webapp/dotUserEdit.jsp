<%@ include file="/WEB-INF/user.jspf" %>
<%
	boolean create = Boolean.FALSE.equals(request.getAttribute("was_created"));
	DataBean user = (DataBean) request.getAttribute("beanUser");
	DataBean profiles = (DataBean) request.getAttribute("beanProfiles");
	DataBean userProfiles = (DataBean) request.getAttribute("beanUserProfiles");
	DataBean status = (DataBean) request.getAttribute("beanStatus");
	HashSet<String> given = new HashSet<String>();
	for (int i = 0; userProfiles != null && i < userProfiles.size(); i++) {
		given.add(userProfiles.getByName("profile", i));
	}
%>
<html>
<head><title><%= create ? "New user" : "Edit user" %></title></head>
<body>
<h1><%= create ? "New user" : "Edit user" %></h1>
<% if (Boolean.TRUE.equals(request.getAttribute("was_created"))) { %><p>The user was created.</p><% } %>
<% if (Boolean.TRUE.equals(request.getAttribute("was_edited"))) { %><p>The user was saved.</p><% } %>
<% if (!create && user.size() == 0) { %>
<p>There is no such user.</p>
<% } else { %>
<form method="post" action="dotsvt"
	onsubmit="var p = []; var c = this.querySelectorAll('input[name=profile]:checked'); for (var i = 0; i < c.length; i++) p.push(c[i].value); this.profiles.value = p.join('|');">
	<input type="hidden" name="bos" value="<taglibs:EncoderPost toEncode='<%= create ? "BOInsertUser" : "BOEditUser" %>'/>">
	<input type="hidden" name="profiles" value="">
<% if (create) { %>
	<script>
	function taken(input, field) {
		var x = new XMLHttpRequest();
		x.open('GET', 'dotsvt?box=<taglibs:Encoder toEncode="BOGetUserValidationXML"/>&field=' + field + '&field_data=' + encodeURIComponent(input.value));
		x.onload = function () { var r = x.responseXML.querySelector('register field'); input.nextElementSibling.textContent = r && r.textContent > 0 ? 'already taken' : ''; };
		x.send();
	}
	</script>
	<p>Username <input name="username" onchange="taken(this, 1)"> <span></span></p>
	<p>First name <input name="first_name"></p>
	<p>Last name <input name="last_name"></p>
	<p>E-mail <input name="email" onchange="taken(this, 2)"> <span></span></p>
<% } else { %>
	<input type="hidden" name="username" value="<%= user.getByName("username", 0) %>">
	<p>Username <%= user.getByName("username", 0) %></p>
	<p>First name <input name="first_name" value="<%= user.getByName("first_name", 0) %>"></p>
	<p>Last name <input name="last_name" value="<%= user.getByName("last_name", 0) %>"></p>
	<p>E-mail <input name="email" value="<%= user.getByName("email", 0) %>"></p>
	<p>Status <select name="status">
	<% for (int i = 0; i < status.size(); i++) { %>
		<option value="<%= status.getByName("status", i) %>" <%= status.getByName("status", i).equals(user.getByName("status", 0)) ? "selected" : "" %>><%= status.getByName("description", i) %></option>
	<% } %>
	</select></p>
<% } %>
	<p>Profiles
	<% for (int i = 0; i < profiles.size(); i++) { %>
		<label><input type="checkbox" name="profile" value="<%= profiles.getByName("profile", i) %>" <%= given.contains(profiles.getByName("profile", i)) ? "checked" : "" %>> <%= profiles.getByName("description", i) %></label>
	<% } %>
	</p>
<% if (create) { %>
	<p><label><input type="checkbox" name="sendmail" value="true" checked> mail the activation link</label></p>
<% } %>
	<p><input type="submit" value="Save"></p>
</form>
<% if (!create && "0".equals(user.getByName("status", 0))) { %>
<p><a href="dotsvt?box=<taglibs:Encoder toEncode="BOSendEmailActivationXML"/>&amp;username=<%= URLEncoder.encode(user.getByName("username", 0), "UTF-8") %>&amp;email=<%= URLEncoder.encode(user.getByName("email", 0), "UTF-8") %>&amp;first_name=<%= URLEncoder.encode(user.getByName("first_name", 0), "UTF-8") %>&amp;last_name=<%= URLEncoder.encode(user.getByName("last_name", 0), "UTF-8") %>">Mail the activation link again</a></p>
<% } %>
<% } %>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGetUsers"/>">Users</a> |
<a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></p>
</body>
</html>
