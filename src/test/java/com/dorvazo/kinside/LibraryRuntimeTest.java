/*
 * Robolectric tests for the library's runtime side: KLog's file and Android logging, the
 * KBugDialog popup and KinsideService's handler. KLog settles its settings in static
 * initialisation, so one test loads a private copy of KLog through a child class loader to run
 * that initialisation again, first without and then with the config file. Tests that change the
 * static KLog.Tag.KPAY.flag or KBugDialog's switch depend on the @After method to put them back.
 */
package com.dorvazo.kinside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.TextView;

import com.dorvazo.kinside.service.BindServiceInterface;
import com.dorvazo.kinside.service.KinsideService;
import com.dorvazo.kinside.utils.KBugDialog;
import com.dorvazo.kinside.utils.KLog;
import com.dorvazo.kinside.utils.KUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** KLog's logging, KBugDialog and KinsideService. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRuntimeTest {

	/**
	 * Runs after every test and restores the static state that tests change, so one test's
	 * settings cannot leak into the next.
	 */
	@After
	public void restore() {
		KBugDialog.init(true);
		KLog.Tag.KPAY.flag = false;
	}

	// --- KLog ---

	@Test
	public void withTheLogConfigKLogWritesTaggedLinesToTheLogFile() throws Exception {
		// KLog decides in its static init; a fresh copy of the class runs it again
		Class<?> off = freshKLog();
		// Paths are read through reflection from the fresh copy, since that copy is a separate
		// class with its own statics.
		File config = new File((String) off.getField("LOG_CONFIG").get(null));
		File logFile = new File((String) off.getField("LOG_FILE").get(null));
		// With no config file the fresh copy writes nothing, so the log file must not exist
		// afterwards.
		off.getMethod("writeFile", String.class).invoke(null, "no config");
		assertFalse("nothing written without the config", logFile.exists());

		config.getParentFile().mkdirs();
		// KPAY=true turns on both showAllLogs and the KPAY tag flag, but only for a copy whose
		// static init runs after the file exists.
		Files.write(config.toPath(), "KPAY=true\n".getBytes(StandardCharsets.UTF_8));
		try {
			Class<?> on = freshKLog();
			assertTrue(on.getField("showAllLogs").getBoolean(null));
			// Tag must come from the same loader as the copy: the sandbox's KLog.Tag would be a
			// different class and the reflective call to d would reject it.
			Class<?> tag = Class.forName(KLog.Tag.class.getName(), true, on.getClassLoader());
			Object kpay = tag.getField("KPAY").get(null);
			assertTrue("flag read from the config", tag.getField("flag").getBoolean(kpay));
			on.getMethod("d", tag, String.class).invoke(null, kpay, "pay started");

			String text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
			assertTrue(text, text.contains("--------"));
			// Each entry is a dashed separator, then ' : ', the tag name, two tabs, the message
			// and two CRLF line ends.
			assertTrue(text, text.contains(" : KPAY\t\tpay started\r\n\r\n"));
		} finally {
			// Deleting both files puts later tests and runs back on the no-config path.
			config.delete();
			logFile.delete();
		}
	}

	@Test
	public void aTagLogsToAndroidLogOnlyWhenItsFlagIsSet() {
		// With the flag cleared, d sends nothing to the Android log under 'Kinside-KPAY'.
		KLog.d(KLog.Tag.KPAY, "quiet");
		assertTrue(ShadowLog.getLogsForTag("Kinside-KPAY").isEmpty());

		KLog.Tag.KPAY.flag = true;
		// Once the flag is set, e logs exactly one entry at ERROR level with the message
		// unchanged.
		KLog.e(KLog.Tag.KPAY, "loud");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Kinside-KPAY");
		assertEquals(1, logs.size());
		assertEquals(Log.ERROR, logs.get(0).type);
		assertEquals("loud", logs.get(0).msg);
	}

	/** KLog and KLog$Tag defined again by a child of the sandbox class loader */
	private static Class<?> freshKLog() throws ClassNotFoundException {
		// The child loader defines every class whose name starts with KLog's full name, the nested
		// Tag included, from the parent's .class bytes and hands every other name to the parent. A
		// newly defined class runs its static initialiser again.
		final ClassLoader parent = KLog.class.getClassLoader();
		ClassLoader loader = new ClassLoader(parent) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith(KLog.class.getName())) {
					return super.loadClass(name, resolve);
				}
				// The loading lock and the findLoadedClass check stop this loader from defining a
				// class twice, which defineClass would refuse with a LinkageError.
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c != null) {
						return c;
					}
					try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
						byte[] b = in.readAllBytes();
						return defineClass(name, b, 0, b.length);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
			}
		};
		// initialize=true makes the static initialiser run right away.
		return Class.forName(KLog.class.getName(), true, loader);
	}

	// --- KBugDialog ---

	@Test
	public void bugDialogShowsTheMessageAndItsButtonClosesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// getIdByName looks an id up by resource type and name; the asserts check that both ids
		// are real before the dialog test relies on them.
		int textId = KUtils.getIdByName(activity, "id", "textview");
		int buttonId = KUtils.getIdByName(activity, "id", "button");
		assertNotEquals(0, textId);
		assertEquals("textview", activity.getResources().getResourceEntryName(textId));
		assertEquals("button", activity.getResources().getResourceEntryName(buttonId));

		// test shows a dialog with the message in the textview, and its button dismisses the
		// dialog.
		KBugDialog.test(activity, "bad order");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("bad order", ((TextView) dialog.findViewById(textId)).getText().toString());
		dialog.findViewById(buttonId).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bugDialogIsNotShownWhenDebugIsOff() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Comparing with the count taken before the call means only a dialog from this call could
		// make the assert fail.
		int before = ShadowDialog.getShownDialogs().size();
		KBugDialog.init(false);
		KBugDialog.test(activity, "bad order");
		assertEquals(before, ShadowDialog.getShownDialogs().size());
	}

	// --- KinsideService ---

	@Test
	public void boundServiceQueuesItsExitOnItsHandlerThread() {
		KinsideService service = Robolectric.buildService(KinsideService.class).create().get();
		IBinder binder = service.onBind(null);
		assertTrue(binder instanceof BindServiceInterface);
		Handler handler = ((BindServiceInterface) binder).getServiceHandler();
		assertNotNull(handler);
		// The handler runs on its own looper thread with this name, not on the main thread.
		assertEquals("KinsideService_handler", handler.getLooper().getThread().getName());
		try {
			((BindServiceInterface) binder).setShouldServiceExit();
			// message -1 would call System.exit(0) a second later: check it is queued, then drop it
			assertTrue(handler.hasMessages(-1));
		} finally {
			// Removing message -1 and quitting the looper keep the delayed exit from ending the
			// JVM and stop the thread.
			handler.removeMessages(-1);
			handler.getLooper().quit();
		}
	}
}
