/*
 * Runs each channel adapter (Kudong, Lenovo, Wandoujia, Duoku) through init, login, an unpaid pay,
 * a paid pay and logout, using the SDK classes on the test classpath and settings from the shipped
 * kinside.cfg. Callbacks append strings to events, and await drives the main looper until the
 * expected count is reached, so each step's result is checked in order. Static paid and cancel
 * switches on the SDK classes decide the outcomes, and they are reset after every test.
 */
package com.dorvazo.kinside.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorvazo.kinside.callback.KLoginCallback;
import com.dorvazo.kinside.callback.KLogoutCallback;
import com.dorvazo.kinside.callback.KPayCallback;
import com.dorvazo.kinside.callback.KPlatformInitCallback;
import com.dorvazo.kinside.platform.bean.KOrderInfo;
import com.dorvazo.kinside.platform.bean.KPayInfo;
import com.dorvazo.kinside.platform.bean.KUserInfo;
import com.dorvazo.kinside.utils.KinsideParamUtil;
import com.duoku.platform.DkPlatform;
import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.mogoo.appserver.MGBaseAbstract;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each channel adapter with the shipped kinside.cfg on its SDK's stand-in: init, login, pay unpaid and paid, logout. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdaptersTest {

	/**
	 * Ordered record of every callback; each test gets a new instance, so the list starts empty.
	 */
	private final List<String> events = new ArrayList<>();

	@After
	public void unpaid() {
		// The SDK switches are static, so they are reset here to keep a paid or cancelled state
		// from reaching the next test.
		MGBaseAbstract.setPaid(false);
		LenovoGameApi.setPaid(false);
		WandouGamesApi.setPaid(false);
		DkPlatform.setPaid(false);
		DkPlatform.setCancelLogin(false);
	}

	private final KLoginCallback loginCallback = new KLoginCallback() {
		public void onSuccess(KUserInfo user, String ext, boolean autoLogin) {
			// Both uid and token go into the event so tests can see what the adapter passed on,
			// null included.
			events.add("login " + user.getUid() + " " + user.getToken());
		}

		public void onFailed(String msg) {
			events.add("login failed " + msg);
		}
	};

	private final KPayCallback payCallback = new KPayCallback() {
		public void onSuccess(KOrderInfo order) {
			events.add("paid " + order);
		}

		public void onFailed(String msg) {
			events.add("pay failed " + msg);
		}
	};

	private final KLogoutCallback logoutCallback = new KLogoutCallback() {
		public void onSuccess() {
			events.add("logout");
		}

		public void onFailed() {
			events.add("logout failed");
		}
	};

	/**
	 * Returns the last message under the tag and throws if nothing was logged.
	 */
	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	private static KPayInfo payInfo(float price, int count) {
		KPayInfo payInfo = new KPayInfo();
		// run uses a price of 6 and a count of 3; the amount test uses 0.53 x 1 and 4.2 x 15.
		payInfo.setProduct_price(price);
		payInfo.setProduct_count(count);
		payInfo.setProduct_name("gem");
		payInfo.setServer_ID("1");
		payInfo.setRole_ID("7");
		payInfo.setGameUser_ID("u1");
		payInfo.setCustom_define("p9");
		return payInfo;
	}

	private void await(int n) throws InterruptedException {
		// Up to 200 rounds of idling the main looper plus a 20 ms sleep, about 4 s, for callbacks
		// that arrive from other threads; the count must then match exactly, so an extra event
		// also fails.
		for (int i = 0; i < 200 && events.size() < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Once the count is reached the sleep is 0 and the loop ends.
			Thread.sleep(events.size() < n ? 20 : 0);
		}
		assertEquals(events.toString(), n, events.size());
	}

	/** the channel's parameters (landscape), init, then a resume of the activity */
	private Activity start(AbsPlatform platform, String channel) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JSONObject root = KinsideParamUtil.getRootObject(activity.getAssets().open("kinside.cfg"));
		platform.setParam(KinsideParamUtil.getPlatformBean(root, KinsideParamUtil.getPlatforms(root), channel), true, false);
		assertEquals(channel, platform.getPlatformID());
		// inited is one more than the events already recorded, so a second start in the same test
		// waits for its own init.
		int inited = events.size() + 1;
		platform.init(activity, new KPlatformInitCallback() {
			public void initSuccess() {
				events.add("init");
			}

			public void initFailed(String msg) {
				events.add("init failed " + msg);
			}

			public void onUserLogout() {
				events.add("user logout");
			}
		});
		await(inited);
		// Resuming after init lets adapters that forward onResume to their SDK do so.
		platform.onResume(activity);
		return activity;
	}

	private List<String> run(AbsPlatform platform, String channel, Runnable setPaid) throws Exception {
		start(platform, channel);
		// Each await asks for one more event: login, the unpaid K1 failing, the paid K2 after
		// setPaid, and logout.
		platform.login(loginCallback);
		await(2);
		platform.pay("K1", null, payInfo(6, 3), payCallback);
		await(3);
		setPaid.run();
		platform.pay("K2", null, payInfo(6, 3), payCallback);
		await(4);
		platform.logout(logoutCallback);
		await(5);
		// The adapter must report itself logged out after logout.
		assertEquals(false, platform.isLogin());
		return events;
	}

	private static void assertPaid(String expected, String event) {
		// platformOrderID is matched as a regex so generated order numbers pass; customDefine p9
		// comes from payInfo, and status is 1.
		assertTrue(event, event.matches("paid KOrderInfo\\{innerOrderID=K2, platformOrderID=" + expected
				+ ", customDefine=p9, status=1\\}"));
	}

	@Test
	public void kudong() throws Exception {
		List<String> e = run(new PlatformKD(), "kudongandroid", () -> MGBaseAbstract.setPaid(true));
		// Kudong reports uid mg_10001 with its token and leaves platformOrderID empty.
		assertEquals("[init, login mg_10001 mg_token_10001, pay failed fail]", e.subList(0, 3).toString());
		assertPaid("", e.get(3));
		assertEquals("logout", e.get(4));
	}

	@Test
	public void lenovoChecksTheSignOfAPaidAnswer() throws Exception {
		PlatformLENOVO platform = new PlatformLENOVO();
		List<String> e = run(platform, "lenovoandroid", () -> LenovoGameApi.setPaid(true));
		// Lenovo supplies no uid, so the login event shows null.
		assertEquals("[init, login null lenovo_token_20001, pay failed 支付失败]", e.subList(0, 3).toString());
		assertPaid("lenovo_order_\\d+", e.get(3));
		assertEquals("logout", e.get(4));
		assertEquals("lenovo", platform.Pcustom());
		assertEquals("com.mitalio.loexu", platform.PakgeName());
	}

	@Test
	public void wandoujia() throws Exception {
		List<String> e = run(new PlatformWDJ(), "wdjandroid", () -> WandouGamesApi.setPaid(true));
		assertEquals("[init, login wdj_30001 wdj_token_30001, pay failed 充值失败]", e.subList(0, 3).toString());
		assertPaid("wdj_order_\\d+", e.get(3));
		assertEquals("logout", e.get(4));
	}

	@Test
	public void duokuAlsoReportsALogoutInItsFloatingWindow() throws Exception {
		List<String> e = run(new PlatformBDYX(), "bdydandroid", () -> DkPlatform.setPaid(true));
		assertEquals("[init, login dk_40001 dk_session_40001, pay failed 不需要查询订单]", e.subList(0, 3).toString());
		// Duoku uses the inner order id K2 as its platform order id.
		assertPaid("K2", e.get(3));
		assertEquals("logout", e.get(4));
		String init = ShadowLog.getLogsForTag("DkPlatformStub").get(0).msg;
		// The first DkPlatformStub line must show orient=2 from init.
		assertTrue(init, init.contains("orient=2"));
		assertTrue(lastLog("DKGameSDKStub"), lastLog("DKGameSDKStub").startsWith("onResume"));

		// A logout from the SDK's floating window reaches the init callback's onUserLogout once
		// the looper runs, as a sixth event.
		DkPlatform.logoutFromSuspendWindow();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("user logout", e.get(5));
	}

	@Test
	public void duokuReportsACancelledLoginOnceHoweverOftenTheGameResumes() throws Exception {
		PlatformBDYX platform = new PlatformBDYX();
		Activity activity = start(platform, "bdydandroid");
		DkPlatform.setCancelLogin(true);
		platform.login(loginCallback);
		// Two resumes after a cancelled login must still give only one login failure.
		platform.onResume(activity);
		platform.onResume(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("[init, login failed 取消登录]", events.toString());
	}

	@Test
	public void wandoujiaTakesTheLoginTheSdkAlreadyHas() throws Exception {
		PlatformWDJ first = new PlatformWDJ();
		start(first, "wdjandroid");
		first.login(loginCallback);
		await(2);
		PlatformWDJ second = new PlatformWDJ();
		start(second, "wdjandroid");
		second.login(loginCallback);
		await(4);
		second.logout(logoutCallback);
		await(5);
		// The second adapter's login takes the uid the SDK already holds, with a null token.
		assertEquals("[init, login wdj_30001 wdj_token_30001, init, login wdj_30001 null, logout]", events.toString());
	}

	@Test
	public void payAmountsKeepEveryFen() throws Exception {
		AbsPlatform lenovo = new PlatformLENOVO();
		start(lenovo, "lenovoandroid");
		lenovo.pay("K1", null, payInfo(0.53f, 1), payCallback);
		// 0.53 x 1 must reach the SDK as 53 fen; truncating 0.53f * 100 as a float would give 52.
		assertTrue(lastLog("LenovoGameApiStub"), lastLog("LenovoGameApiStub").contains("&price=53&"));
		AbsPlatform wandoujia = new PlatformWDJ();
		start(wandoujia, "wdjandroid");
		wandoujia.pay("K2", null, payInfo(0.53f, 1), payCallback);
		assertTrue(lastLog("WandouGamesApiStub"), lastLog("WandouGamesApiStub").contains(" 53 fen"));
		AbsPlatform duoku = new PlatformBDYX();
		start(duoku, "bdydandroid");
		duoku.pay("K3", null, payInfo(4.2f, 15), payCallback);
		// 4.2 x 15 = 63 must reach Duoku as the whole-unit amount 63.
		assertEquals("pay amount=63 -> unpaid", lastLog("DkPlatformStub"));
	}
}
