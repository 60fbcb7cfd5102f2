/*
 * Runs a configured sequence of batch steps in order. inic copies settings from the loaded
 * properties into BatchAmbientValueObject and configures log4j, setSubProcess appends steps, and
 * exceute walks them, giving each step the same object map and logging its outcome. Steps share
 * data only through that map, so a later step sees objects put by earlier ones. A step marked as
 * show-stopper ends the JVM when it returns a negative code or throws. All state is static, so
 * registered steps stay in place across calls of exceute.
 */
package com.selvotro.batch;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.PropertyConfigurator;

public class DotProcess {

/**
 * Handed by reference to every step, so replacing it through setProcessObjects only takes effect
 * for steps run after that call.
 */
private static HashMap<String, Object> processObjects = new HashMap<String, Object>();
private static ArrayList<AbstractSubProcess> subprocesses = new ArrayList<AbstractSubProcess>();

/**
 * Must run after the ambient properties are loaded, since each line reads getProperties(). A
 * missing datanulltreatment key throws NullPointerException on trim, while other missing keys just
 * store null. log4j is configured last, from the file path stored just before.
 */
public static void inic() {

    BatchAmbientValueObject.setDataNullTreatment(BatchAmbientValueObject.getProperties().getProperty("datanulltreatment").trim());
    BatchAmbientValueObject.setTimeZone(BatchAmbientValueObject.getProperties().getProperty("timezone"));
    BatchAmbientValueObject.setLocalecountry(BatchAmbientValueObject.getProperties().getProperty("localecountry"));
    BatchAmbientValueObject.setLocalelanguage(BatchAmbientValueObject.getProperties().getProperty("localelanguage"));
    BatchAmbientValueObject.setSiteSecretSeed(BatchAmbientValueObject.getProperties().getProperty("sitesecretseed"));
    BatchAmbientValueObject.setSubPathToken(BatchAmbientValueObject.getProperties().getProperty("subpathtoken"));
    BatchAmbientValueObject.setMainWorkingFolder(BatchAmbientValueObject.getProperties().getProperty("mainworkingfolder"));
    BatchAmbientValueObject.setFtpIncomingFolder(BatchAmbientValueObject.getProperties().getProperty("ftpincomingfolder"));
    BatchAmbientValueObject.setFtpOutcomingFolder(BatchAmbientValueObject.getProperties().getProperty("ftpoutcomingfolder"));
    BatchAmbientValueObject.setLog4jPropertiesFile(BatchAmbientValueObject.getProperties().getProperty("log4jpropertiesfile"));
    BatchAmbientValueObject.setAbsoluteWebPath(BatchAmbientValueObject.getProperties().getProperty("absolutewebpath"));
    //Log4j configuration
    PropertyConfigurator.configure( BatchAmbientValueObject.getLog4jPropertiesFile() );
}

public static void setProcessObjects(HashMap<String, Object> processObjects) { DotProcess.processObjects = processObjects; }
public static void setSubProcess(AbstractSubProcess subProcess){ subprocesses.add(subProcess); }

public static void exceute(String processName){
    short result = BatchAmbientValueObject.C_SUBPROCESS_EXECUTION_FAILED;
    AbstractSubProcess subProcess;
    boolean showStopper;

    BatchAmbientValueObject.getLogger().info( "" );
    BatchAmbientValueObject.getLogger().info( "["+processName+"] PROCESSING SEQUENCE STARTED" );
    for(int i=0;i<subprocesses.size();i++) {
        // Reset for each step so that if execute throws something the catch does not take, such as
        // an Error, the finally block reports failure rather than the previous step's result.
        result = BatchAmbientValueObject.C_SUBPROCESS_EXECUTION_FAILED;
        subProcess = subprocesses.get(i);
        // Read before the step runs, so the flag set in the step's constructor decides whether a
        // failure stops the sequence.
        showStopper = subProcess.isShowStopper();
        subProcess.setProcessObjects(processObjects);
        try{
            BatchAmbientValueObject.getLogger().info( "["+processName+"] STARING SUBPROCESS: ["+subProcess.getName()+"]" );
            result = subProcess.execute();
        }catch(Exception e){
            result = BatchAmbientValueObject.C_SUBPROCESS_EXECUTION_FAILED;
            BatchAmbientValueObject.getLogger().error( "["+processName+"] UNEXPECTED ERROR DURING THE EXECUTION OF THE SUBPROCESS: ["+subProcess.getName()+"]", e );
        }finally{
            // Runs whether execute returned or threw; a code outside the four known values is not
            // logged at all.
            if( result == BatchAmbientValueObject.C_SUBPROCESS_EXECUTED_SUCCESSFULLY ){
                BatchAmbientValueObject.getLogger().info( "["+processName+"] SUBPROCESS: ["+subProcess.getName()+"] FINISHED SUCSESFULLY" );
            }else if( result == BatchAmbientValueObject.C_SUBPROCESS_EXECUTED_WITH_WARNINGS ){
                BatchAmbientValueObject.getLogger().warn( "["+processName+"] SUBPROCESS: ["+subProcess.getName()+"] FINISHED WITH WARNINGS" );
            }else if( result == BatchAmbientValueObject.C_SUBPROCESS_EXECUTED_WITH_ERRORS ){
                BatchAmbientValueObject.getLogger().error( "["+processName+"] SUBPROCESS: ["+subProcess.getName()+"] FINISHED WITH ERRORS" );
            }else if( result == BatchAmbientValueObject.C_SUBPROCESS_EXECUTION_FAILED ){
                BatchAmbientValueObject.getLogger().error( "["+processName+"] SUBPROCESS: ["+subProcess.getName()+"] EXECUTION FAILED!" );
            }
            if( showStopper ){
                // A negative code (-1 errors, -2 failed) on a show-stopper step exits with status
                // 1, so later steps never run and the finished line is not logged. Warnings (1)
                // and success (0) carry on. Failures of steps that are not show-stoppers just move
                // on to the next step.
                if( result < 0 ){
                    BatchAmbientValueObject.getLogger().error( "["+processName+"] PROCESSING SEQUENCE TERMINATED!" );
                    System.exit(1);
                }
            }
        }
    }

    BatchAmbientValueObject.getLogger().info( "["+processName+"] PROCESSING SEQUENCE FINISHED" );
}

public static void logMemoryStats(){
	// Divisor from bytes to megabytes; integer division truncates, e.g. 1572864 bytes is logged as
	// 1MB.
	int mb = 1024*1024;
	Runtime runtime = Runtime.getRuntime();

	BatchAmbientValueObject.getLogger().info("--------- Java Heap Utilization Statistics ---------");
    /* Amount of memory currently in use by the JVM */
    BatchAmbientValueObject.getLogger().info("Used Memory: " + (runtime.totalMemory()-runtime.freeMemory())/mb + "MB");

    /* Total amount of free memory available to the JVM */
    BatchAmbientValueObject.getLogger().info("Free Memory: " + runtime.freeMemory()/mb + "MB");

    /* Total memory currently available to the JVM */
    BatchAmbientValueObject.getLogger().info("Total Available Memory: " + runtime.totalMemory()/mb + "MB");

    /* Maximum amount of memory the JVM will attempt to use */
    BatchAmbientValueObject.getLogger().info("Max Available Memory: " + runtime.maxMemory()/mb + "MB");
    BatchAmbientValueObject.getLogger().info("-----------------------------------------------------");
}

}
