<%@ include file="/WEB-INF/user.jspf" %>
<% DataBean report = (DataBean) request.getAttribute("beanReport"); %>
<html>
<head><title>Accesses per hour</title></head>
<body>
<h1>Accesses per hour, <%= request.getParameter("date_1") %> to <%= request.getParameter("date_2") %></h1>
<table border="1">
	<tr><th>Hour</th><th>Accesses</th></tr>
<% for (int i = 0; i < report.size(); i++) { %>
	<tr><td><%= report.getByName("hour", i) %></td><td><%= report.getByName("value", i) %></td></tr>
<% } %>
</table>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOReportsAccess"/>">Another report</a></p>
</body>
</html>
