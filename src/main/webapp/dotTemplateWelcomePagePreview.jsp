<%@ include file="/WEB-INF/user.jspf" %>
<html>
<head><title>Welcome page preview</title></head>
<body>
<%= FileTreatment.getFileContent(AmbientValueObject.getDynamicPath() + AmbientValueObject.getSubPathMainTemplates() + AmbientValueObject.C_TEMPLATES_WELCOME_PAGE_TEMPLATE) %>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOToEditTemplateWelcomePage"/>">Back to the editor</a></p>
</body>
</html>
