package com.selvotro;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.selvotro.core.AbstractUser;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.core.DotServlet;
import com.selvotro.utils.Crypto;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.mariadb.jdbc.MariaDbDataSource;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Starts DotServlet as web.xml does, with the real settings and the pool bound under JNDI to the
 * MariaDB database that src/main/sql/setup-db.sh sets up, and sends it requests. The templates
 * are a copy of the shipped ones, and the mails go to an SMTP server on the port the settings
 * name.
 */
public abstract class DotTestSupport {

	public static final String URL = "jdbc:mariadb://localhost:3306/dot?user=dot&password=dot";

	protected static DataSource ds;
	protected static DotServlet servlet;
	protected static GreenMail mail;
	protected static File templates;

	protected MockHttpServletRequest request;
	protected MockHttpServletResponse response;

	@BeforeClass
	public static void startServlet() throws Exception {
		// The static state lives once per JVM: the first test class starts everything, and later
		// ones reuse the servlet, the JNDI binding and the mail server.
		if (servlet != null) {
			return;
		}
		ds = new MariaDbDataSource(URL);
		// Bound before init, so the pool is there if the servlet looks it up while it starts.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:/comp/env/jdbc/dot", ds);
		// The settings and pages resolve from src/main/webapp, relative to the working directory.
		MockServletConfig config = new MockServletConfig(new MockServletContext("file:src/main/webapp"), "dot");
		config.addInitParameter("settings", "/WEB-INF/dot.properties");
		servlet = new DotServlet();
		servlet.init(config);
		Path source = Paths.get("src/main/webapp/templates");
		templates = Files.createTempDirectory("templates").toFile();
		// Files.walk visits a folder before what it holds, so each folder is copied (created)
		// before its files.
		for (Path path : (Iterable<Path>) Files.walk(source)::iterator) {
			if (!path.equals(source)) {
				Files.copy(path, templates.toPath().resolve(source.relativize(path).toString()));
			}
		}
		// Pointing at the copy keeps tests that change templates from touching src/main/webapp.
		AmbientValueObject.setDynamicPath(templates + "/");
		// The port comes from account main in the settings, so the mailer and GreenMail meet on
		// the same port.
		mail = new GreenMail(new ServerSetup(Integer.parseInt(AmbientValueObject.getEmailAccount("main").getPort()), "localhost", "smtp"));
		mail.start();
	}

	/**
	 * The last mail to the address.
	 */
	protected static MimeMessage mailTo(String address) {
		// The messages sent to the address so far; with none, the index throws
		// ArrayIndexOutOfBoundsException.
		MimeMessage[] messages = mail.getReceivedMessagesForDomain(address);
		return messages[messages.length - 1];
	}

	/**
	 * The key of the first mailed link in the content.
	 */
	protected static String linkKey(String content) throws Exception {
		// The key ends at whitespace, a quote or a tag, so this works for plain-text and HTML
		// mails.
		Matcher link = Pattern.compile("key=([^\\s\"<]+)").matcher(content);
		// With no link in the content, find fails and group throws IllegalStateException.
		link.find();
		// The link carries the key URL-encoded; decoding gives back the Base64 text.
		return URLDecoder.decode(link.group(1), "ISO-8859-1");
	}

	/**
	 * Puts a captcha in the session, as the captcha servlet does, and returns its answer.
	 */
	protected static String captcha(MockHttpSession session) {
		cn.apiclub.captcha.Captcha captcha = new cn.apiclub.captcha.Captcha.Builder(120, 40).addText().build();
		// Without this attribute in the session the captcha check fails, as the requests sent
		// without a session show.
		session.setAttribute("simpleCaptcha", new nl.captcha.Captcha(captcha));
		return captcha.getAnswer();
	}

	/**
	 * Sends the parameters (name, value, ...) to dotsvt in the session, which may be null; with a
	 * user in the session, bos and box are encrypted with the user's key as the pages do. Returns
	 * the page forwarded to.
	 */
	protected String perform(MockHttpSession session, String... parameters) {
		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", "/dotsvt");
		response = new MockHttpServletResponse();
		AbstractUser user = null;
		if (session != null) {
			request.setSession(session);
			// The key comes from the session's user; with no user the names go in plain form, as
			// the login page and the mailed links send them.
			user = (AbstractUser) session.getAttribute("user");
		}
		// Parameters come in pairs, and an odd count throws at parameters[i + 1].
		for (int i = 0; i < parameters.length; i += 2) {
			String value = parameters[i + 1];
			// Only bos and box are encrypted; every other value is sent as given.
			if (user != null && (parameters[i].equals("bos") || parameters[i].equals("box"))) {
				value = new Crypto(user.getKey()).encrypt(value);
			}
			request.addParameter(parameters[i], value);
		}
		servlet.performTask(request, response);
		return response.getForwardedUrl();
	}

	protected MockHttpSession login(String username, String password) {
		perform(null, "bos", "BOLogin", "username", username, "password", password, "attempts", "0");
		// The session the login made, or null when none was created.
		return (MockHttpSession) request.getSession(false);
	}

	/**
	 * A user of that status, with the password and the profile given (none when 0), named
	 * uniquely from the prefix.
	 */
	protected static String createUser(String prefix, int status, String password, int profile) throws SQLException {
		// nanoTime keeps names unique across runs against the same database.
		String username = prefix + System.nanoTime();
		// The password is stored as Crypto.MD5 hex, the form the framework keeps passwords in.
		update("INSERT INTO dot_users (username, password, first_name, last_name, email, status) VALUES (?, ?, ?, ?, ?, ?)",
				username, Crypto.MD5(password), "Ann", "Lee", username + "@localhost", status);
		if (profile > 0) {
			update("INSERT INTO dot_user_profiles (username, profile, object) VALUES (?, ?, '')", username, profile);
		}
		return username;
	}

	protected static void update(String sql, Object... values) throws SQLException {
		try (Connection connection = ds.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}

	protected static String queryValue(String sql, Object... values) throws SQLException {
		try (Connection connection = ds.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			ResultSet result = statement.executeQuery();
			// The first column of the first row as text, or null when there is no row.
			return result.next() ? result.getString(1) : null;
		}
	}
}
