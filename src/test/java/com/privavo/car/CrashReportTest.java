/*
 * Drives the app's default uncaught-exception handler with a nested exception and checks the whole
 * crash path: the exit and process kill, an alarm that reopens DebugActivity with the full stack
 * trace, and that screen showing exactly that text.
 */
package com.privavo.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	
	@Test
	public void uncaughtExceptionSchedulesDebugActivityWithWholeTrace() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric creates the application before the test, so the app's handler is already the
		// default here.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		SecurityManager before = System.getSecurityManager();
		// The handler ends the process with System.exit(2); this keeps the test JVM alive.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
			
			// Every other permission check passes, so installing and later removing this manager
			// is not refused.
			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			handler.uncaughtException(new Thread(), new IllegalStateException("outer", new IOException("inner cause")));
			// Reached only if uncaughtException returns instead of trying to exit.
			fail("the handler did not end the process");
		}
		catch (SecurityException expected) {
			assertEquals("exit 2", expected.getMessage());
		}
		finally {
			// Restored before the asserts below, so later tests run under the earlier security
			// manager.
			System.setSecurityManager(before);
		}
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The alarm's PendingIntent carries the intent that relaunches the app on DebugActivity.
		Intent report = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(DebugActivity.class.getName(), report.getComponent().getClassName());
		String error = report.getStringExtra("error");
		assertTrue(error.startsWith("java.lang.IllegalStateException: outer"));
		assertTrue(error.contains("\nCaused by: java.io.IOException: inner cause"));
		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, report).setup().get();
		ViewGroup content = debug.findViewById(android.R.id.content);
		// The content view's first child is DebugActivity's ScrollView, whose only child is the
		// TextView holding the report.
		TextView shown = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(error, shown.getText().toString());
	}
}
