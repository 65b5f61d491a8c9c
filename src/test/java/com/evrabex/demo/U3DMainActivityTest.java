/*
 * Robolectric tests that drive U3DMainActivity and read what it sends to Unity from the message
 * list that UnityPlayer keeps. Each message is the receiver prefix followed by a JSON object with
 * cmd, result and data. awaitUnity spins the main looper and scans that list for a given cmd. The
 * list is cleared before each test, and PlatformBean.sdkType is set back to "kinside" after each
 * test, because one test switches that static route to "rh". The tests check the codes: 1 for
 * init, 11 for login with the user JSON, and 32 for an unpaid payment. They also check that
 * lifecycle, configuration and permission callbacks reach the active channel.
 */
package com.evrabex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;

import com.dorvazo.kinside.Kinside;
import com.dorvazo.kinside.platform.PlatformKD;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.rhsdk.platform.RhPlatform;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The Unity host: every SDK result reaches the scene object sdkmain as {"cmd","result","data"}. */
@RunWith(RobolectricTestRunner.class)
public class U3DMainActivityTest {

	/**
	 * Every message that awaitUnity reads must start with exactly this text, and only the rest is
	 * parsed as JSON. If the receiver object or method name changes on the activity side, every
	 * test fails at the assertTrue in awaitUnity.
	 */
	private static final String PREFIX = "sdkmain.AndroidJavaReceiveString: ";

	@Before
	public void clearUnityMessages() {
		// The message list is static and outlives a test. Without clearing it, awaitUnity could
		// match an init or login message left by an earlier test.
		UnityPlayer.clearMessages();
	}

	@After
	public void restoreRoute() {
		// sdkType is static and shared by every test in the JVM. permissionResultIsHandedToTheSdk
		// sets it to "rh", and without this reset later tests would run on the Rh route.
		PlatformBean.sdkType = "kinside";
	}

	@Test
	public void unityGetsInitLoginAndPaymentResults() throws Exception {
		// setup() runs onCreate through onResume, and the activity starts init on its own, so the
		// test only waits for the "init" message.
		U3DMainActivity activity = Robolectric.buildActivity(U3DMainActivity.class).setup().get();
		assertEquals(1, awaitUnity("init").getInt("result"));

		activity.login();
		JSONObject login = awaitUnity("login");
		// 11 is the login success code. "data" arrives as a JSON string, not a nested object,
		// which is why the next line parses it a second time.
		assertEquals(11, login.getInt("result"));
		JSONObject user = new JSONObject(login.getString("data"));
		assertEquals("mg_10001", user.getString("uid"));
		// The whole user object is compared with LanUser.getLanUserAll(), so every field the
		// activity sends must match the LanUser store, not just uid.
		assertEquals(new JSONObject(LanUser.getLanUserAll()).toString(), user.toString());

		activity.lanPay("{\"productPrice\":\"6\",\"productCount\":\"3\",\"productName\":\"gem\","
				+ "\"serverId\":\"1\",\"roleId\":\"1\",\"productId\":\"1\"}");
		activity.pay();
		// 32 is the payment failure code, which the channel gives here because the order is not
		// marked paid.
		assertEquals(32, awaitUnity("paymentResult").getInt("result"));
	}

	@Test
	public void permissionResultIsHandedToTheSdk() {
		ActivityController<U3DMainActivity> controller = Robolectric.buildActivity(U3DMainActivity.class).setup();
		// Idling lets the init posted during setup finish while sdkType still says kinside, before
		// the route is switched.
		shadowOf(Looper.getMainLooper()).idle();
		// init has read lan.cfg (kinside); switch to the Rh route, whose stand-in records lifecycle calls
		PlatformBean.sdkType = "rh";
		// pause() drives onPause, which the activity forwards to whichever route sdkType names at
		// that moment. RhPlatform remembers the name of the last lifecycle call.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onPause", RhPlatform.getLastLifecycle());

		// Request code 7 with one grant result of 0, which is PackageManager.PERMISSION_GRANTED.
		controller.get().onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onRequestPermissionResult", RhPlatform.getLastLifecycle());
	}

	@Test
	public void kinsideHandsConfigurationAndPermissionResultsToTheChannelAsThemselves() throws Exception {
		U3DMainActivity activity = Robolectric.buildActivity(U3DMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		final List<String> calls = new ArrayList<>();
		// The private "platform" field of the Kinside singleton is replaced by reflection with a
		// recording PlatformKD, so the test sees exactly what the activity forwards.
		Field platform = Kinside.class.getDeclaredField("platform");
		platform.setAccessible(true);
		platform.set(Kinside.getInstance(), new PlatformKD() {
			@Override
			public void onRestart(Activity a) {
				// A restart is recorded but never expected, so a stray onRestart forward would
				// make the final list differ and fail the test.
				calls.add("restart");
			}

			@Override
			public void onConfigurationChanged(Activity a, Configuration newConfig) {
				calls.add("configuration " + newConfig.orientation);
			}

			@Override
			public void onRequestPermissionsResult(Activity a, int requestCode, String[] permissions, int[] grantResults) {
				calls.add("permissions " + requestCode + " " + grantResults[0]);
			}
		});
		// This copies the current configuration and changes only the orientation.
		// ORIENTATION_LANDSCAPE is 2, which is why the expected entry reads "configuration 2".
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		activity.onConfigurationChanged(landscape);
		activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
		shadowOf(Looper.getMainLooper()).idle();
		// The expected order follows the call order: configuration first, then permissions.
		assertEquals("[configuration 2, permissions 7 0]", calls.toString());
	}

	/** runs the main looper until a Unity message with that cmd arrives, 5 s at most */
	private static JSONObject awaitUnity(String cmd) throws Exception {
		// The deadline is 5000 ms. Each pass idles the looper, scans every message, then sleeps 20
		// ms so that work from other threads can be posted.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String message : UnityPlayer.getMessages()) {
				assertTrue(message, message.startsWith(PREFIX));
				JSONObject json = new JSONObject(message.substring(PREFIX.length()));
				if (cmd.equals(json.getString("cmd"))) {
					return json;
				}
			}
			Thread.sleep(20);
		}
		// fail throws, so the return below is never reached and only satisfies the compiler.
		fail("no Unity message " + cmd + " in " + UnityPlayer.getMessages());
		return null;
	}
}
