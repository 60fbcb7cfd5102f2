<%@ include file="/WEB-INF/user.jspf" %>
<% DataBean template = (DataBean) request.getAttribute("beanEmailTemplate"); %>
<html>
<head><title>E-mail template</title></head>
<body>
<h1>E-mail template <%= template.getByName("email_template", 0) %>: <%= template.getByName("name", 0) %></h1>
<form method="post" action="dotsvt">
	<input type="hidden" name="bos" value="<taglibs:EncoderPost toEncode="BOEditEmailTemplate"/>">
	<input type="hidden" name="email_template" value="<%= template.getByName("email_template", 0) %>">
	<p>Subject <input name="subject" size="60" value="<%= template.getByName("subject", 0) %>"></p>
	<p>Content type <select name="template_content_type">
		<option>TEXT</option>
		<option <%= "HTML".equals(template.getByName("template_content_type", 0)) ? "selected" : "" %>>HTML</option>
	</select></p>
	<p>Mail account <input name="mail_account_id" value="<%= template.getByName("mail_account_id", 0) %>"></p>
	<p>File <%= template.getByName("template_file", 0) %></p>
	<p><input type="submit" value="Save"></p>
</form>
<p><a href="dotsvt?bos=<taglibs:Encoder toEncode="BOGoAdminHome"/>">Administration</a></p>
</body>
</html>
