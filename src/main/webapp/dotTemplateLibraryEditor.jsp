<%@ include file="/WEB-INF/user.jspf" %>
<%
	String[] types = { "file", "picture" };
	String[] subPaths = { AmbientValueObject.getSubPathMainTemplatesFiles(), AmbientValueObject.getSubPathMainTemplatesPictures() };
%>
<html>
<head><title>Template library</title></head>
<body>
<h1>Template library</h1>
<% for (int t = 0; t < types.length; t++) {
	String[] names = new File(AmbientValueObject.getDynamicPath() + subPaths[t]).list();
	if (names == null) names = new String[0];
	Arrays.sort(names); %>
<h2><%= types[t] %>s</h2>
<table border="1">
<% for (String name : names) { %>
	<tr>
		<td><a href="<%= AmbientValueObject.getAbsoluteDynamicWebPath() + subPaths[t] + name %>"><%= name %></a></td>
		<td><a href="dotsvt?bos=<taglibs:Encoder toEncode="BODelTemplateFile"/>&amp;file_type=<%= types[t] %>&amp;file_name=<%= URLEncoder.encode(name, "UTF-8") %>">delete</a></td>
	</tr>
<% } %>
</table>
<% } %>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></p>
</body>
</html>
