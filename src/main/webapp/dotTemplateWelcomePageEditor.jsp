<%@ include file="/WEB-INF/user.jspf" %>
<%
	String content = FileTreatment.getFileContent(AmbientValueObject.getDynamicPath() + AmbientValueObject.getSubPathMainTemplates() + AmbientValueObject.C_TEMPLATES_WELCOME_PAGE_TEMPLATE);
%>
<html>
<head><title>Welcome page</title></head>
<body>
<h1>Welcome page</h1>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="<taglibs:EncoderPost toEncode="BOEditTemplateWelcomePage"/>">
	<p><textarea name="textarea1" rows="20" cols="100"><%= content.replace("&", "&amp;").replace("<", "&lt;") %></textarea></p>
	<p><input type="submit" value="Save"></p>
</form>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGetTemplateWelcomePagePreview"/>">Preview</a> |
<a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></p>
</body>
</html>
