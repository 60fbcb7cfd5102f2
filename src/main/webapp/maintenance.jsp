<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Maintenance</title></head>
<body>
<h1>The site is under maintenance</h1>
<p>Please come back later.</p>
</body>
</html>
