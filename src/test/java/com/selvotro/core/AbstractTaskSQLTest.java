/*
 * Tests AbstractTaskSQL against the live database: output parameters of stored calls, the result
 * cache and its delay, how cached prepared calls keep a row per bound value, refusal of output
 * parameters while caching, the direct-connection path through BatchAmbientValueObject with an
 * unloadable driver, the update-count bean, and how MailTemplateVO loads a template and fills its
 * keys.
 */
package com.selvotro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selvotro.DotTestSupport;
import com.selvotro.batch.BatchAmbientValueObject;
import com.selvotro.bt.TaskGetUser;
import com.selvotro.bt.TaskInsUserLog;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSQLNoCachableParameterException;
import com.selvotro.utils.MailTemplateVO;

import java.sql.SQLException;
import java.util.HashMap;

import org.junit.Test;

public class AbstractTaskSQLTest extends DotTestSupport {

	/**
	 * A minimal task that counts log rows for one action. The one-second cache delay set in its
	 * constructor is what the cache test sleeps past.
	 */
	private static class CountLogs extends AbstractTaskSQL {
		private String action;

		CountLogs(String action) {
			this.action = action;
			setCacheDelaySeconds(1);
		}

		protected void setParameters(HashMap<String, Object> parameters) {
		}

		protected void execute() throws SQLException {
			executeQuery("SELECT count(*) AS result FROM dot_user_logs WHERE action = '" + action + "'");
		}
	}

	private HashMap<String, Object> logParameters(String action) {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("IPNumber", "127.0.0.1");
		parameters.put("IPNumberNum", 2130706433L);
		parameters.put("username", "admin");
		parameters.put("action", action);
		return parameters;
	}

	@Test
	public void insertLogReadsTheNewIdFromItsOutputParameter() throws Exception {
		TaskInsUserLog task = new TaskInsUserLog();
		task.execute(logParameters("output"), ds);
		// Output parameter 8 of the call must hold the id that was just inserted, checked against
		// MAX(id).
		assertEquals(queryValue("SELECT MAX(id) FROM dot_user_logs"), String.valueOf(task.getLong(8)));
	}

	@Test
	public void cachedQueryComesFromTheCacheInsideTheDelayOnly() throws Exception {
		String action = "cache" + System.nanoTime();
		// The first run reads 0. After the insert, the same query still answers 0 because it comes
		// from the cache, and only after sleeping past the one-second delay does it see 1.
		assertEquals("0", new CountLogs(action).execute(null, ds).getByName("result", 0));
		update("INSERT INTO dot_user_logs (date_time, action) VALUES (NOW(), ?)", action);
		assertEquals("0", new CountLogs(action).execute(null, ds).getByName("result", 0));
		Thread.sleep(1100);
		DataBean fresh = new CountLogs(action).execute(null, ds);
		assertEquals("1", fresh.getByName("result", 0));
		// Popping rows from returned beans must not change what later runs hand out, so the last
		// run still has one row.
		fresh.popRow(0);
		new CountLogs(action).execute(null, ds).popRow(0);
		assertEquals(1, new CountLogs(action).execute(null, ds).size());
	}

	private String cachedEmail(String username) throws Exception {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("username", username);
		TaskGetUser task = new TaskGetUser();
		task.setCacheDelaySeconds(60);
		return task.execute(parameters, ds).getByName("email", 0);
	}

	@Test
	public void cachedPreparedCallKeepsARowPerBoundValue() throws Exception {
		String first = createUser("cacheA", 1, "x", 2);
		String second = createUser("cacheB", 1, "x", 2);
		// Two users run through the same cached call each get their own email. After the first
		// user's email changes in the database, the cache still returns the old address.
		assertEquals(first + "@localhost", cachedEmail(first));
		assertEquals(second + "@localhost", cachedEmail(second));
		update("UPDATE dot_users SET email = 'moved@localhost' WHERE username = ?", first);
		assertEquals(first + "@localhost", cachedEmail(first));
		// A $ in the username must still return that user's own email rather than another cached
		// row.
		String third = createUser("cache$", 1, "x", 2);
		assertEquals(third + "@localhost", cachedEmail(third));
		// Runs a plain query before the prepared call and then replaces dataBean, so the cached
		// result must come from the call bound to the second user and not from the log count.
		AbstractTaskSQL logsThenCall = new AbstractTaskSQL() {
			protected void setParameters(HashMap<String, Object> parameters) {
			}

			protected void execute() throws SQLException {
				prepareCall("{call sp_dot_LST_User(?)}");
				setString(1, second);
				executeQuery("SELECT count(*) AS result FROM dot_user_logs");
				dataBean = new DataBean();
				executeQuery();
			}
		};
		logsThenCall.setCacheDelaySeconds(60);
		assertEquals(second + "@localhost", logsThenCall.execute(null, ds).getByName("email", 0));
	}

	@Test
	public void outputParameterIsRefusedWhileCaching() throws Exception {
		String action = "refused" + System.nanoTime();
		TaskInsUserLog task = new TaskInsUserLog();
		// With caching on, the output parameter makes execute throw
		// DotSQLNoCachableParameterException. The catch checks that no row was inserted, so the
		// refusal comes before the insert.
		task.setCacheDelay(1000);
		try {
			task.execute(logParameters(action), ds);
			fail();
		} catch (DotSQLNoCachableParameterException e) {
			assertNull(queryValue("SELECT id FROM dot_user_logs WHERE action = ?", action));
		}
	}

	@Test
	public void directConnectionRunsTheTaskAndAnUnknownDriverIsRefused() throws Exception {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("username", "admin");
		// A database is registered as a comma-separated URL, user, password and driver class. A
		// driver class that cannot be loaded surfaces as DotRuntimeException with exactly that
		// message.
		BatchAmbientValueObject.setDatabase("dot", "jdbc:mariadb://localhost:3306/dot,dot,dot,org.mariadb.jdbc.Driver");
		assertEquals("admin@localhost", new TaskGetUser().execute(parameters, BatchAmbientValueObject.geDatabase("dot")).getByName("email", 0));
		BatchAmbientValueObject.setDatabase("none", "jdbc:none,u,p,no.such.Driver");
		try {
			new TaskGetUser().execute(parameters, BatchAmbientValueObject.geDatabase("none"));
			fail();
		} catch (DotRuntimeException e) {
			assertEquals("SQL Driver not found!", e.getMessage());
		}
		AbstractTaskSQL plainUpdate = new AbstractTaskSQL() {
			protected void setParameters(HashMap<String, Object> parameters) {
			}

			protected void execute() throws SQLException {
				executeUpdate("UPDATE dot_users SET status = status WHERE username = 'admin'");
			}
		};
		// executeUpdate reports its count in the afected_registers column. Setting admin's status
		// to itself still gives 1.
		assertEquals("1", plainUpdate.execute(null, ds).getByName("afected_registers", 0));
	}

	@Test
	public void mailTemplateLoadsItsKeysAndFillsThem() throws Exception {
		MailTemplateVO template = new MailTemplateVO(ds.getConnection(), AmbientValueObject.C_MAIL_TEMPLATE_ID_USER_ACTIVATION);
		assertEquals("user_activation.txt", template.getTemplateFile());
		assertEquals("dot@localhost", template.getMailAccountVO().getFrom());
		// setParameter returns false for a key the activation template does not use. parseContent
		// blanks known keys left unset, such as {LastName}, and leaves unknown ones such as
		// {Other}.
		assertTrue(template.setParameter("{FirstName}", "Ann"));
		assertFalse(template.setParameter("{PasswordResetURL}", "http://x"));
		assertEquals("Hi Ann , {Other}", template.parseContent("Hi {FirstName} {LastName}, {Other}"));
		// INSERT IGNORE lets the test run again on the same database. An HTML template named
		// notice resolves to the file notice.html.
		update("INSERT IGNORE INTO dot_email_templates (email_template, name, subject, template_file, template_content_type, mail_account_id) VALUES (?, ?, ?, ?, ?, ?)",
				300, "Notice", "Notice", "notice", "HTML", "main");
		template = new MailTemplateVO(ds.getConnection(), 300);
		assertEquals("notice.html", template.getTemplateFile());
		assertEquals("dot@localhost", template.getMailAccountVO().getFrom());
	}
}
