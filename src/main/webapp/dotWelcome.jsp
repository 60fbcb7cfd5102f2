<%@ include file="/WEB-INF/user.jspf" %>
<html>
<head><title>Welcome</title></head>
<body>
<%= FileTreatment.getFileContent(AmbientValueObject.getDynamicPath() + AmbientValueObject.getSubPathMainTemplates() + AmbientValueObject.C_TEMPLATES_WELCOME_PAGE_TEMPLATE) %>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoResponsiveHome"/>">Home</a></p>
</body>
</html>
