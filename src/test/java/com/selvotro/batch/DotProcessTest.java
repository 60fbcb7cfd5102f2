/*
 * Checks DotProcess with a step that appends its name and the shared "run" object to a static
 * trace. The step then either returns its result or, for the failed code, throws. The first test
 * expects every step to run in order when none is a show-stopper. The second starts main in a
 * child JVM and expects exit code 1.
 */
package com.selvotro.batch;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class DotProcessTest {

	private static StringBuilder trace = new StringBuilder();

	private static class Step extends AbstractSubProcess {
		private short result;

		Step(String name, short result) {
			super("Nightly");
			this.name = name;
			this.result = result;
		}

		protected void setName() {
		}

		protected void setShowStopper() {
			showStopper = false;
		}

		public short execute() throws Exception {
			// The "+" comes from the map handed to setProcessObjects, so each recorded step shows
			// it was given that map.
			trace.append(name).append(processObjects.get("run"));
			if (result == BatchAmbientValueObject.C_SUBPROCESS_EXECUTION_FAILED) {
				throw new Exception("failed");
			}
			return result;
		}
	}

	@Test
	public void runsSubprocessesInOrderPastOnesThatAreNoShowStoppers() {
		HashMap<String, Object> objects = new HashMap<String, Object>();
		objects.put("run", "+");
		DotProcess.setProcessObjects(objects);
		DotProcess.setSubProcess(new Step("load", BatchAmbientValueObject.C_SUBPROCESS_EXECUTED_SUCCESSFULLY));
		DotProcess.setSubProcess(new Step("check", BatchAmbientValueObject.C_SUBPROCESS_EXECUTION_FAILED));
		DotProcess.setSubProcess(new Step("send", BatchAmbientValueObject.C_SUBPROCESS_EXECUTED_WITH_ERRORS));
		DotProcess.exceute("Nightly");
		assertEquals("load+check+send+", trace.toString());
	}

	/**
	 * A run whose show-stopper fails, for the test below.
	 */
	public static void main(String[] args) {
		DotProcess.setSubProcess(new Step("stop", BatchAmbientValueObject.C_SUBPROCESS_EXECUTION_FAILED) {
			protected void setShowStopper() {
				showStopper = true;
			}
		});
		DotProcess.exceute("Nightly");
	}

	@Test
	public void failedShowStopperEndsTheRunWithAFailureStatus() throws Exception {
		// Uses the same java binary and class path as this JVM, so the child runs this class's
		// main.
		Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), DotProcessTest.class.getName()).inheritIO().start();
		assertEquals(1, run.waitFor());
	}
}
