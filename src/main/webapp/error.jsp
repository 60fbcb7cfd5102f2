<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Error</title></head>
<body>
<h1>Something went wrong</h1>
<p>The request could not be carried out. <a href="index.jsp">Log in again</a>.</p>
</body>
</html>
