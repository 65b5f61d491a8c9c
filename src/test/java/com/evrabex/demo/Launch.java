/*
 * Drives the app in Robolectric from the command line. It loads lan.cfg into PlatformBean, starts
 * a PlatformServer on platformUrl's port with platformKey, opens the activity named by -Dactivity
 * and plays the -Dactions script. A SecurityManager turns System.exit into a SecurityException and
 * sets exited, which stops both the script and settle. After each step settle runs the main looper
 * until things are quiet, while printNew prints any toasts, dialogs and Unity messages not printed
 * before, tracked by counters.
 */
package com.evrabex.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gameserver.PlatformServer;
import com.normerex.bean.PlatformBean;
import com.normerex.util.LanParms;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start: Robolectric hosts the app. Starts the platform server stand-in on lan.cfg's
 * platformUrl, starts -Dactivity (MainActivity or U3DMainActivity) and plays the -Dactions file,
 * one line a step: click ID | back | dialog positive|negative | call METHOD [ARG].
 * After each step it prints the new toasts, dialogs and Unity messages; log lines go to stdout as
 * they come. A System.exit of the app ends the run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * volatile because checkExit runs on whichever thread calls System.exit.
	 */
	private static volatile boolean exited;
	/**
	 * How many toasts, dialogs and Unity messages have already been printed; printNew carries on
	 * from these indexes.
	 */
	private int toasts, dialogs, unity;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// Loaded before the server is created so its port and key come from lan.cfg.
		LanParms.load(app);
		URI url = URI.create(PlatformBean.platformUrl);
		PlatformServer server = new PlatformServer(url.getPort(), PlatformBean.platformKey);
		server.start();
		try {
			// The empty checkPermission lets the manager allow everything else, so only exit is
			// caught.
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					exited = true;
					System.out.println("[exit] the app ended the process: System.exit(" + status + ")");
					// Throwing cancels the exit, and the flag tells the loops that the app wanted
					// to end.
					throw new SecurityException("System.exit(" + status + ")");
				}
			});
			String name = System.getProperty("activity", "MainActivity");
			// asSubclass fails early if the name does not resolve to an Activity in
			// com.evrabex.demo.
			Class<? extends Activity> type = Class.forName("com.evrabex.demo." + name).asSubclass(Activity.class);
			Intent intent = new Intent(app, type);
			System.out.println("[start] " + type.getName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			String actions = System.getProperty("actions");
			List<String> lines = actions == null ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(actions));
			for (String line : lines) {
				// After an exit the remaining lines are skipped; blank lines and # lines are
				// always skipped.
				if (exited || line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				System.out.println("[action] " + line);
				try {
					// The limit of 3 keeps the rest of a call line, spaces included, as one
					// argument.
					play(activity, line.trim().split("\\s+", 3));
				} catch (Exception e) {
					// An exception after an exit is the caught exit surfacing through the action;
					// any other exception fails the run.
					if (!exited) {
						throw e;
					}
				}
				settle();
			}
		} finally {
			// Runs even on failure, so the server port is freed and the manager is removed.
			server.stop();
			System.setSecurityManager(null);
		}
	}

	private void play(Activity activity, String[] a) throws Exception {
		switch (a[0]) {
			case "click":
				// The id is looked up by its resource name in the app's package.
				int id = activity.getResources().getIdentifier(a[1], "id", activity.getPackageName());
				activity.findViewById(id).performClick();
				break;
			case "back":
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				break;
			case "dialog":
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				// Any word other than positive presses the negative button.
				dialog.getButton(a[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				break;
			case "call":
				if (a.length > 2) {
					// With an argument the public method must take one String; without one it must
					// take none.
					activity.getClass().getMethod(a[1], String.class).invoke(activity, a[2]);
				} else {
					activity.getClass().getMethod(a[1]).invoke(activity);
				}
				break;
			default:
				System.out.println("[launch] unknown action: " + a[0]);
		}
	}

	/** runs the main looper until it and the requests have been quiet for a second, 8 s at most */
	private void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 8000;
		int quiet = 0;
		// 20 quiet rounds of 50 ms make up the quiet second, and 8000 ms caps the wait.
		while (!exited && quiet < 20 && System.currentTimeMillis() < end) {
			// busy is read before the queue is run, so a round that had tasks resets the quiet
			// count.
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			try {
				shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			} catch (SecurityException e) {
				// System.exit from the app
			}
			// The non-short-circuit | makes printNew run every round even when busy is already
			// true; any output also resets quiet to 0.
			quiet = busy | printNew() ? 0 : quiet + 1;
			Thread.sleep(50);
		}
	}

	private boolean printNew() {
		List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// A copy, so dialogs shown while printing do not change the list being walked.
		List<Dialog> shownDialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
		List<String> messages = UnityPlayer.getMessages();
		// any is computed before the loops move the counters up to the current sizes.
		boolean any = toasts < shownToasts.size() || dialogs < shownDialogs.size() || unity < messages.size();
		for (; toasts < shownToasts.size(); toasts++) {
			System.out.println("[toast] " + text(shownToasts.get(toasts)));
		}
		for (; dialogs < shownDialogs.size(); dialogs++) {
			Dialog d = shownDialogs.get(dialogs);
			System.out.println("[dialog] " + (d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : d));
		}
		for (; unity < messages.size(); unity++) {
			System.out.println("[unity] " + messages.get(unity));
		}
		return any;
	}

	private static String text(Toast toast) {
		try {
			Object shadow = Shadow.extract(toast);
			// The text comes from the shadow's private 'text' field through reflection; if that
			// field is missing, the toast's toString is printed instead.
			Field text = shadow.getClass().getDeclaredField("text");
			text.setAccessible(true);
			return String.valueOf(text.get(shadow));
		} catch (ReflectiveOperationException e) {
			return String.valueOf(toast);
		}
	}
}
