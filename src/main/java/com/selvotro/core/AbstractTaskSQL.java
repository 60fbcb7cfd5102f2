/*
 * Runs a subclass's SQL work over JDBC and fills the inherited dataBean with the result, with an
 * optional cache of query results shared by all instances. A public execute overload stores the
 * parameters and either a DataSource or a connection opened through DriverManager, then calls the
 * subclass's execute. That code calls executeQuery or executeUpdate, either with a plain SQL
 * string or with a callable statement built by prepareCall followed by the typed setters and
 * registerOutParameter. Every executeQuery/executeUpdate closes its result set, statement and
 * connection before returning. The cache delay must be set before the setters are called, since
 * each setter checks it at call time to extend the cache key or to refuse the parameter.
 */
package com.selvotro.core;

import com.selvotro.db.cso.AbstractCso;
import com.selvotro.db.cso.AsciiStreamCso;
import com.selvotro.db.cso.BigDecimalCso;
import com.selvotro.db.cso.BinaryStreamCso;
import com.selvotro.db.cso.BooleanCso;
import com.selvotro.db.cso.ByteCso;
import com.selvotro.db.cso.BytesCso;
import com.selvotro.db.cso.CharacterStreamCso;
import com.selvotro.db.cso.DateCso;
import com.selvotro.db.cso.DateCso3;
import com.selvotro.db.cso.DoubleCso;
import com.selvotro.db.cso.FloatCso;
import com.selvotro.db.cso.IntCso;
import com.selvotro.db.cso.LongCso;
import com.selvotro.db.cso.NullCso;
import com.selvotro.db.cso.NullCso3;
import com.selvotro.db.cso.ObjectCso;
import com.selvotro.db.cso.ObjectCso3;
import com.selvotro.db.cso.ObjectCso4;
import com.selvotro.db.cso.OutputParameterCso;
import com.selvotro.db.cso.ShortCso;
import com.selvotro.db.cso.StringCso;
import com.selvotro.db.cso.TimeCso;
import com.selvotro.db.cso.TimeCso3;
import com.selvotro.db.cso.TimestampCso;
import com.selvotro.db.cso.TimestampCso3;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSQLNoCachableParameterException;
import com.selvotro.exceptions.DotSQLNotSuportedOutputParameterTypeException;
import com.selvotro.utils.DatabaseVO;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.sql.DataSource;

/**
 * Manages the control flow of Task that handles a database connection.
 */
public abstract class AbstractTaskSQL extends AbstractTask {

	/**
	 * Static, so every instance shares it; the key is either the query text or the call key built
	 * by prepareCall and the setters, and the value is {Long store time in ms, Integer hit count,
	 * DataBean copy}.
	 */
	public static Hashtable<String, Object[]> cache = new Hashtable<String, Object[]>();
	/**
	 * Cache lifetime in milliseconds; zero or less turns off both cache reads and writes, and lets
	 * the non-keyable setters and registerOutParameter run.
	 */
	private int cacheDelay = 0;
	protected DataSource ds;
	/**
	 * Opened lazily when null and set back to null by closeConnection, so each executeQuery or
	 * executeUpdate call works on its own connection.
	 */
	private Connection conn;
	private Statement stmt;
	private ResultSet rs;
	/**
	 * Cache key of the current query or call, read by getFromCache and pushIntoCache.
	 */
	private String localKey;

	private String prepareCall;
	/**
	 * Bound to the CallableStatement in the order the setters added them, by loadCsObjects.
	 */
	private ArrayList<AbstractCso> csObjects = new ArrayList<AbstractCso>();
	/**
	 * Maps an output parameter index to an Integer or Long zero placeholder from
	 * registerOutParameter, until chargeOutputParameters replaces it with the value the call
	 * returned.
	 */
	private HashMap<Integer, Object> outputParameters;

	/**
	 * Executes the method contained in the calling class.
	 * 
	 * @param parameters
	 *            parameters from which the application retrieve the data.
	 * @param ds
	 *            the data source the connection is taken from.
	 * @return the data retrieved.
	 * @throws DotRuntimeException
	 *             throws this framework exception when there's any kind of
	 *             problems during the flow.
	 * @throws SQLException
	 *             throws a standard Java SQLException.
	 */
	public DataBean execute(HashMap<String, Object> parameters, DataSource ds) throws DotRuntimeException, SQLException {
		// No connection is opened or closed here; each executeQuery or executeUpdate call fetches
		// one from ds and closes it itself.
		setParameters(parameters);
		this.ds = ds;
		execute();
		return dataBean;
	}

	/**
	 * Executes the method contained in the calling class.
	 * 
	 * @param parameters
	 *            parameters from which the application retrieve the data.
	 * @param databaseAccount
	 *            the parameters needed to set up a connection to a DB.
	 * @return the data retrieved.
	 * @throws DotRuntimeException
	 *             throws this framework exception when is unable to load the
	 *             DB Driver.
	 * @throws SQLException
	 *             throws a standard Java SQLException.
	 */
	public DataBean execute(HashMap<String, Object> parameters, DatabaseVO databaseAccount)
			throws DotRuntimeException, SQLException {
		setParameters(parameters);
		String dbUrl = databaseAccount.getURL();
		String dbUser = databaseAccount.getUser();
		String dbPassword = databaseAccount.getPassword();
		String dbDriver = databaseAccount.getDriver();
		try {
			// Loads the driver class by name so DriverManager can find it; a missing class becomes
			// a DotRuntimeException.
			Class.forName(dbDriver);
		} catch (ClassNotFoundException e) {
			throw new DotRuntimeException("SQL Driver not found!");
		}
		// This connection is used by the first executeQuery or executeUpdate and closed there, or
		// here when execute ends without one; any later call in the same task falls back to ds,
		// which is null on this path.
		conn = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
		try {
			execute();
		} finally {
			closeConnection();
		}
		return dataBean;
	}

	/**
	 * All the Task's logic pasted to calling method
	 * 
	 * @throws DotRuntimeException
	 *             throws this framework exception when there's any kind of
	 *             problems during the flow.
	 * @throws SQLException
	 *             throws a standard Java SQLException.
	 */
	protected abstract void execute() throws DotRuntimeException, SQLException;

	protected final void executeQuery(String query) throws SQLException {
		// The key of a call prepared before is kept for a later executeQuery().
		String callKey = localKey;
		try {
			// On a cache hit, no connection is opened and dataBean is replaced by a copy of the
			// cached bean; the finally block still closes a connection left over from the
			// DatabaseVO path.
			if (!getFromCache(query)) {
				if (conn == null) {
					conn = ds.getConnection();
				}
				stmt = conn.createStatement();

				rs = stmt.executeQuery(query);
				// Fills dataBean and, with caching on, stores the result under the query text.
				processQuery();
			}
		} finally {
			closeConnection();
			// Without this, a later executeQuery() would look up and store the call's result under
			// this query's text.
			localKey = callKey;
		}
	}

	protected final void executeQuery() throws SQLException {
		try {
			// Looks up the key built by prepareCall and the cacheable setters.
			if (!getFromCache()) {
				if (conn == null) {
					conn = ds.getConnection();
				}
				stmt = conn.prepareCall(this.prepareCall);
				// Parameters are bound after the statement is prepared and before it runs.
				this.loadCsObjects();
				rs = ((CallableStatement) stmt).executeQuery();
				processQuery();
				// Output values must be read here, before the finally block closes the statement
				// they come from.
				chargeOutputParameters();
			}
		} finally {
			closeConnection();
		}
	}

	protected final void executeUpdate(String update) throws SQLException {
		try {
			if (conn == null) {
				conn = ds.getConnection();
			}
			stmt = conn.createStatement();
			// loadCsObjects casts stmt to CallableStatement, so this plain Statement path fails
			// unless csObjects is empty, as it is when no call was prepared.
			loadCsObjects();
			processUpdate(stmt.executeUpdate(update));
		} finally {
			closeConnection();
		}
	}

	protected final void executeUpdate() throws SQLException {
		// Update results are never read from or written to the cache.
		try {
			if (conn == null) {
				conn = ds.getConnection();
			}
			stmt = conn.prepareCall(this.prepareCall);
			loadCsObjects();
			processUpdate(((CallableStatement) stmt).executeUpdate());
			chargeOutputParameters();
		} finally {
			closeConnection();
		}
	}

	private void loadCsObjects() throws SQLException {
		for (int i = 0; i < csObjects.size(); i++) {
			// Each Cso object binds its own stored value and index to the statement.
			csObjects.get(i).setCsParameter((CallableStatement) stmt);
		}
	}

	/**
	 * Copies the column names, then every row as strings, into dataBean, with null or empty values
	 * replaced by AmbientValueObject.getDataNullTreatment(). A result with zero columns throws
	 * SQLException and nothing is cached.
	 */
	private void processQuery() throws SQLException {
		ResultSetMetaData rsmd = rs.getMetaData();
		int numColumns = rsmd.getColumnCount();
		if (numColumns > 0) {
			// JDBC numbers columns from 1, so i runs from 1 to numColumns.
			for (int i = 1; i < numColumns + 1; i++) {
				dataBean.addColumn(rsmd.getColumnName(i));
			}
			while (rs.next()) {
				dataBean.newRegister();
				for (int i = 1; i <= numColumns; i++) {
					String data;
					if (rs.getString(i) != null && !rs.getString(i).equals("")) {
						data = rs.getString(i);
					} else {
						data = AmbientValueObject.getDataNullTreatment();
					}
					dataBean.addData(data);
				}
			}
			// Runs only after every row has been read, so an exception midway leaves the cache
			// unchanged.
			pushIntoCache();
		} else {
			throw new SQLException("Error, the query doesn't have any resultset!");
		}
	}

	/**
	 * Example: an update that touches 3 rows yields column Afected_Registers with one row holding
	 * "3".
	 */
	private void processUpdate(int afectedRegisters) {
		dataBean.addColumn("Afected_Registers");
		dataBean.newRegister();
		dataBean.addData(String.valueOf(afectedRegisters));
	}

	private void pushIntoOutputParameters(int parameterIndex, Object object) {
		if (this.outputParameters == null) {
			this.outputParameters = new HashMap<Integer, Object>();
		}
		this.outputParameters.put(new Integer(parameterIndex), object);
	}

	/**
	 * The placeholder's class picks the getter: Integer uses getInt and Long uses getLong, and the
	 * result replaces the placeholder under the same index. A put on an existing key is not a
	 * structural change, so the keySet iterator stays valid.
	 */
	private void chargeOutputParameters() throws SQLException {
		if (this.outputParameters != null) {
			Iterator<Integer> it = this.outputParameters.keySet().iterator();
			while (it.hasNext()) {
				Integer index = it.next();
				if (this.outputParameters.get(index) instanceof Integer) {
					this.outputParameters.put(index, new Integer(((CallableStatement) stmt).getInt(index)));
				} else if (this.outputParameters.get(index) instanceof Long) {
					this.outputParameters.put(index, new Long(((CallableStatement) stmt).getLong(index)));
				}
			}
		}
	}

	/**
	 * Closes in reverse order of opening and ignores close errors. Each field is then set to null,
	 * so a second call does nothing and the next execute call opens a fresh connection.
	 */
	private void closeConnection() {
		// close the ResultSet
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException sqle) {
			}
			rs = null;
		}

		// close Statement
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException sqle) {
			}
			stmt = null;
		}

		// close Connection
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException sqle) {
			}
			conn = null;
		}
	}

	protected final void prepareCall(String sql) {
		this.prepareCall = sql;
		// A fresh list drops the parameters bound for an earlier call, so the setters must be
		// called after prepareCall.
		this.csObjects = new ArrayList<AbstractCso>();
		// The cache key starts from the call string; each cacheable setter puts its value in place
		// of the next "?".
		localKey = prepareCall.replaceAll(" ", "\uFFFD").replaceAll(",", "\uFFFD");
	}

	protected void registerOutParameter(int parameterIndex, int type)
			throws DotSQLNoCachableParameterException, DotSQLNotSuportedOutputParameterTypeException {
		// An output parameter cannot be part of a cache key, so it is refused while caching is on.
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			OutputParameterCso csObject = new OutputParameterCso();
			csObject.setParameterIndex(parameterIndex);
			csObject.setType(type);
			// Only INTEGER and BIGINT are accepted; the type of the placeholder stored here later
			// selects getInt or getLong in chargeOutputParameters.
			if (type == Types.INTEGER) {
				this.pushIntoOutputParameters(parameterIndex, new Integer(0));
			} else if (type == Types.BIGINT) {
				this.pushIntoOutputParameters(parameterIndex, new Long(0L));
			} else {
				throw new DotSQLNotSuportedOutputParameterTypeException();
			}
			csObjects.add(csObject);
		}
	}

	protected int getInt(int parameterIndex) {
		// Valid only after registerOutParameter for this index and an executed call. Before any
		// registration the map is null, so this throws NullPointerException; an index registered
		// as BIGINT throws ClassCastException.
		return ((Integer) this.outputParameters.get(new Integer(parameterIndex))).intValue();
	}

	protected long getLong(int parameterIndex) {
		return ((Long) this.outputParameters.get(new Integer(parameterIndex))).longValue();
	}

	public int getCacheDelaySeconds() {
		return cacheDelay;
	}

	/**
	 * Total cache's time delay expressed in miliseconds
	 */
	public void setCacheDelay(int cacheDelay) {
		this.cacheDelay = cacheDelay;
	}

	public void setCacheDelaySeconds(int cacheDelay) {
		// Example: 30 gives 30,000 ms. Values above 2,147,483 overflow int.
		this.cacheDelay = cacheDelay * 1000;
	}

	public void setCacheDelayMinutes(int cacheDelay) {
		// Example: 5 gives 300,000 ms. Values above 35,791 overflow int.
		this.cacheDelay = cacheDelay * 1000 * 60;
	}

	public void setCacheDelayHours(int cacheDelay) {
		// Example: 2 gives 7,200,000 ms. Above 596 the product overflows int and turns negative,
		// which turns caching off.
		this.cacheDelay = cacheDelay * 1000 * 60 * 60;
	}

	/**
	 * TRUE = has data and FALSE = hasn't data
	 */
	private boolean getFromCache(String query) throws SQLException {
		// Plain queries are keyed by their exact text, so queries that differ only in spacing or
		// case get separate entries.
		localKey = query;
		return getFromCache();
	}

	private boolean getFromCache() {
		if (cacheDelay > 0) {
			if (cache.containsKey(localKey)) {
				Object[] cacheArray = cache.get(localKey);
				long todayTime = new Date().getTime();
				// An entry is fresh only while its store time plus the delay is strictly later
				// than now. Example: stored at 1,000,000 ms with a delay of 60,000, a read at
				// 1,059,999 hits and a read at 1,060,000 misses.
				if (((Long) cacheArray[0]).longValue() + cacheDelay > todayTime) {
					// The hit count only feeds this debug message and is kept across refreshes.
					int numberOfRescues = ((Integer) cacheArray[1]).intValue() + 1;
					AmbientValueObject.getLogger().debug(
							"Getting from cache the key : " + localKey + " at rescue number : " + numberOfRescues);
					// Replaces the whole dataBean, so any columns or rows the task added earlier
					// are dropped.
					dataBean = copyOf((DataBean) cacheArray[2]);
					cacheArray[1] = new Integer(numberOfRescues);
					return true;
				} else {
					// An expired entry is left in place and overwritten by pushIntoCache once the
					// query runs again.
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	private void pushIntoCache() {
		if (cacheDelay > 0) {
			long todayTime = new Date().getTime();
			Object[] cacheArray;
			int numberOfRescues = 0;
			if (cache.containsKey(localKey)) {
				AmbientValueObject.getLogger().debug("Refreshing in cache the key : " + localKey);
				cacheArray = cache.get(localKey);
				// On a refresh the hit count is kept and the store time restarts from now.
				numberOfRescues = ((Integer) cacheArray[1]).intValue();
			} else {
				AmbientValueObject.getLogger().debug("Creating in cache the key : " + localKey);
				cacheArray = new Object[3];
			}
			cacheArray[0] = new Long(todayTime);
			cacheArray[1] = new Integer(numberOfRescues);
			// A copy is stored and each hit gets its own copy, so no task changes the cached one.
			cacheArray[2] = copyOf(dataBean);
			cache.put(localKey, cacheArray);
		}
	}

	/**
	 * Copies the column names and clones each row array; the strings themselves are shared, since
	 * String is immutable.
	 */
	private static DataBean copyOf(DataBean bean) {
		DataBean copy = new DataBean();
		for (String column : bean.getColumns()) {
			copy.addColumn(column);
		}
		for (String[] register : bean.getRegisters()) {
			copy.getRegisters().add(register.clone());
		}
		return copy;
	}

	protected void setAsciiStream(int parameterIndex, InputStream x, int length) throws DotSQLNoCachableParameterException {
		// Streams, byte arrays, objects and the Calendar variants of the setters have no key form,
		// so these setters throw DotSQLNoCachableParameterException while caching is on.
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			AsciiStreamCso csObject = new AsciiStreamCso();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);
			csObject.setLength(length);

			csObjects.add(csObject);
		}
	}

	protected void setBigDecimal(int parameterIndex, BigDecimal x) {
		BigDecimalCso csObject = new BigDecimalCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		// The scalar setters extend the cache key only while caching is on; setLocalKey returns a
		// new key built from the old key and this value.
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			BinaryStreamCso csObject = new BinaryStreamCso();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);
			csObject.setLength(length);

			csObjects.add(csObject);
		}
	}

	protected void setBoolean(int parameterIndex, boolean x) {
		BooleanCso csObject = new BooleanCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setByte(int parameterIndex, byte x) {
		ByteCso csObject = new ByteCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setBytes(int parameterIndex, byte[] x) throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			BytesCso csObject = new BytesCso();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);

			csObjects.add(csObject);
		}
	}

	protected void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			CharacterStreamCso csObject = new CharacterStreamCso();
			csObject.setParameterIndex(parameterIndex);
			csObject.setReader(reader);
			csObject.setLength(length);

			csObjects.add(csObject);
		}
	}

	protected void setDate(int parameterIndex, java.sql.Date x) {
		DateCso csObject = new DateCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setDate(int parameterIndex, java.sql.Date x, Calendar cal)
			throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			DateCso3 csObject = new DateCso3();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);
			csObject.setCal(cal);

			csObjects.add(csObject);
		}
	}

	protected void setDouble(int parameterIndex, double x) {
		DoubleCso csObject = new DoubleCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setFloat(int parameterIndex, float x) {
		FloatCso csObject = new FloatCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setInt(int parameterIndex, int x) {
		IntCso csObject = new IntCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setLong(int parameterIndex, long x) {
		LongCso csObject = new LongCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	/**
	 * Null parameters can be keyed, so this setter works with caching on.
	 */
	protected void setNull(int parameterIndex, int sqlType) {
		NullCso csObject = new NullCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setSqlType(sqlType);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setNull(int parameterIndex, int sqlType, String typeName) {
		NullCso3 csObject = new NullCso3();
		csObject.setParameterIndex(parameterIndex);
		csObject.setSqlType(sqlType);
		csObject.setTypeName(typeName);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setObject(int parameterIndex, Object x) throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			ObjectCso csObject = new ObjectCso();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);

			csObjects.add(csObject);
		}
	}

	protected void setObject(int parameterIndex, Object x, int targetSqlType)
			throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			ObjectCso3 csObject = new ObjectCso3();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);
			csObject.setTargetSqlType(targetSqlType);

			csObjects.add(csObject);
		}
	}

	protected void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
			throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			ObjectCso4 csObject = new ObjectCso4();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);
			csObject.setTargetSqlType(targetSqlType);
			csObject.setScale(scale);

			csObjects.add(csObject);
		}
	}

	protected void setShort(int parameterIndex, short x) {
		ShortCso csObject = new ShortCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setString(int parameterIndex, String x) {
		StringCso csObject = new StringCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setTime(int parameterIndex, Time x) {
		TimeCso csObject = new TimeCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	protected void setTime(int parameterIndex, Time x, Calendar cal)
			throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			TimeCso3 csObject = new TimeCso3();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);
			csObject.setCal(cal);

			csObjects.add(csObject);
		}
	}

	protected void setTimestamp(int parameterIndex, Timestamp x) {
		TimestampCso csObject = new TimestampCso();
		csObject.setParameterIndex(parameterIndex);
		csObject.setX(x);
		if (cacheDelay > 0) {
			localKey = csObject.setLocalKey(localKey);
		}

		csObjects.add(csObject);
	}

	/**
	 * Like the other Calendar variants, this is refused while caching is on.
	 */
	protected void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
			throws DotSQLNoCachableParameterException {
		if (cacheDelay > 0) {
			throw new DotSQLNoCachableParameterException();
		} else {
			TimestampCso3 csObject = new TimestampCso3();
			csObject.setParameterIndex(parameterIndex);
			csObject.setX(x);
			csObject.setCal(cal);

			csObjects.add(csObject);
		}
	}
}
