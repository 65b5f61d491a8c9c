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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each channel adapter with the shipped kinside.cfg on its SDK's stand-in: init, login, pay unpaid and paid, logout. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdaptersTest {

	private final List<String> events = new ArrayList<>();

	@After
	public void unpaid() {
		MGBaseAbstract.setPaid(false);
		LenovoGameApi.setPaid(false);
		WandouGamesApi.setPaid(false);
		DkPlatform.setPaid(false);
	}

	private void await(int n) throws InterruptedException {
		for (int i = 0; i < 200 && events.size() < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(events.size() < n ? 20 : 0);
		}
		assertEquals(events.toString(), n, events.size());
	}

	private List<String> run(AbsPlatform platform, String channel, Runnable setPaid) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JSONObject root = KinsideParamUtil.getRootObject(activity.getAssets().open("kinside.cfg"));
		platform.setParam(KinsideParamUtil.getPlatformBean(root, KinsideParamUtil.getPlatforms(root), channel), true, false);
		assertEquals(channel, platform.getPlatformID());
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
		await(1);
		platform.onResume(activity);
		platform.login(new KLoginCallback() {
			public void onSuccess(KUserInfo user, String ext, boolean autoLogin) {
				events.add("login " + user.getUid() + " " + user.getToken());
			}

			public void onFailed(String msg) {
				events.add("login failed " + msg);
			}
		});
		await(2);
		KPayInfo payInfo = new KPayInfo();
		payInfo.setProduct_price(6);
		payInfo.setProduct_count(3);
		payInfo.setProduct_name("gem");
		payInfo.setServer_ID("1");
		payInfo.setRole_ID("7");
		payInfo.setGameUser_ID("u1");
		payInfo.setCustom_define("p9");
		KPayCallback payCallback = new KPayCallback() {
			public void onSuccess(KOrderInfo order) {
				events.add("paid " + order);
			}

			public void onFailed(String msg) {
				events.add("pay failed " + msg);
			}
		};
		platform.pay("K1", KinsideParamUtil.getUrl(root), payInfo, payCallback);
		await(3);
		setPaid.run();
		platform.pay("K2", KinsideParamUtil.getUrl(root), payInfo, payCallback);
		await(4);
		platform.logout(new KLogoutCallback() {
			public void onSuccess() {
				events.add("logout");
			}

			public void onFailed() {
				events.add("logout failed");
			}
		});
		await(5);
		assertEquals(false, platform.isLogin());
		return events;
	}

	private static void assertPaid(String expected, String event) {
		assertTrue(event, event.matches("paid KOrderInfo\\{innerOrderID=K2, platformOrderID=" + expected
				+ ", customDefine=p9, status=1\\}"));
	}

	@Test
	public void kudong() throws Exception {
		List<String> e = run(new PlatformKD(), "kudongandroid", () -> MGBaseAbstract.setPaid(true));
		assertEquals("[init, login mg_10001 mg_token_10001, pay failed fail]", e.subList(0, 3).toString());
		assertPaid("", e.get(3));
		assertEquals("logout", e.get(4));
	}

	@Test
	public void lenovoChecksTheSignOfAPaidAnswer() throws Exception {
		List<String> e = run(new PlatformLENOVO(), "lenovoandroid", () -> LenovoGameApi.setPaid(true));
		assertEquals("[init, login null lenovo_token_20001, pay failed 支付失败]", e.subList(0, 3).toString());
		assertPaid("lenovo_order_\\d+", e.get(3));
		assertEquals("logout", e.get(4));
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
		assertPaid("K2", e.get(3));
		assertEquals("logout", e.get(4));

		DkPlatform.logoutFromSuspendWindow();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("user logout", e.get(5));
	}
}
