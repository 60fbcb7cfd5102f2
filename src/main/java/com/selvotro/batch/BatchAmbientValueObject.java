/*
 * Batch-side extension of the shared ambient settings that holds static working-folder paths and a
 * registry of database connection data keyed by id. Status codes are ordered so that negative
 * values mean errors or failure, and the sequence runner relies on that ordering to decide whether
 * to stop.
 */
package com.selvotro.batch;

import com.selvotro.core.AmbientValueObject;
import com.selvotro.utils.DatabaseVO;

import java.util.Hashtable;

public class BatchAmbientValueObject extends AmbientValueObject {

public static final short C_SUBPROCESS_EXECUTION_FAILED = -2;
public static final short C_SUBPROCESS_EXECUTED_WITH_ERRORS = -1;
public static final short C_SUBPROCESS_EXECUTED_SUCCESSFULLY = 0;
public static final short C_SUBPROCESS_EXECUTED_WITH_WARNINGS = 1;

private static String mainWorkingFolder;
private static String ftpOutcomingFolder;
private static String ftpIncomingFolder;
private static Hashtable<String, DatabaseVO> databaseAccount = new Hashtable();

public static String getMainWorkingFolder() { return mainWorkingFolder; }
public static void setMainWorkingFolder(String mainWorkingFolder) { BatchAmbientValueObject.mainWorkingFolder = mainWorkingFolder; }

public static String getFtpOutcomingFolder() { return ftpOutcomingFolder; }
public static void setFtpOutcomingFolder(String ftpOutcomingFolder) { BatchAmbientValueObject.ftpOutcomingFolder = ftpOutcomingFolder; }

public static String getFtpIncomingFolder() { return ftpIncomingFolder; }
public static void setFtpIncomingFolder(String ftpIncomingFolder) { BatchAmbientValueObject.ftpIncomingFolder = ftpIncomingFolder; }

/**
 * Splits on commas in the order URL, user, password, driver, e.g. "a,b,c,d" gives URL a and driver
 * d. Fewer than four fields throws ArrayIndexOutOfBoundsException, and fields after the fourth are
 * ignored. Registering an id a second time replaces the earlier entry.
 */
public static final void setDatabase(String databasetId, String connectionData){
	DatabaseVO databaseVO = new DatabaseVO();
	String [] tmp = connectionData.split(",");
	databaseVO.setURL(tmp[0]);
	databaseVO.setUser(tmp[1]);
	databaseVO.setPassword(tmp[2]);
	databaseVO.setDriver(tmp[3]);
	databaseAccount.put(databasetId, databaseVO);
}

/**
 * Returns null for an id that was never registered through setDatabase.
 */
public static final DatabaseVO geDatabase(String databasetId){
	return databaseAccount.get(databasetId);
}

}
