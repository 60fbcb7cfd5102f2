<%@ include file="/WEB-INF/user.jspf" %>
<html>
<head><title>Access reports</title></head>
<body>
<h1>Access reports</h1>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="<taglibs:EncoderPost toEncode="BOReportsAccess"/>">
	<input type="hidden" name="accion" value="execute">
	<p>Report <select name="report">
		<option value="userAccPerHour">Accesses per hour</option>
		<option value="userAccPerDay">Accesses per day of the week</option>
	</select></p>
	<p>From <input name="date_1" value="<%= Dater.getLocalStringDateTime().substring(0, 10) %> 00:00:00"></p>
	<p>To <input name="date_2" value="<%= Dater.getLocalStringDateTime().substring(0, 10) %> 23:59:59"></p>
	<p><input type="submit" value="Show"></p>
</form>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></p>
</body>
</html>
