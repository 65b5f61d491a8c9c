/*
 * Tests LanPlatform on the Rh route against a PlatformServer. The server is bound to the port in
 * PlatformBean.platformUrl and signs with PlatformBean.platformKey, both loaded from lan.cfg.
 * setUp loads lan.cfg, starts the server, then builds MainActivity, which initializes the kinside
 * route. The tests switch sdkType to "rh", and initRh posts the Rh init message directly. Recorder
 * keeps only the first result after clear(), and await spins the main looper for up to 5 s because
 * server replies arrive from another thread. tearDown stops the server and restores the shared
 * static state: the Rh paid switch, the lan.cfg values, every LanUser field, and the LanPay and
 * LanRole data.
 */
package com.normerex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrabex.demo.MainActivity;
import com.gameserver.PlatformServer;
import com.normerex.bean.LanPay;
import com.normerex.bean.LanRole;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.normerex.listener.JsonDataCallBack;
import com.normerex.listener.LanPlatformListener;
import com.normerex.util.LanParms;
import com.rhsdk.PayParams;
import com.rhsdk.data.RoleInfo;
import com.rhsdk.platform.RhPlatform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.URI;

/** The Rh route (sdkType other than "kinside"): Rh SDK stand-in plus the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RhRouteTest {

	/**
	 * Price 6 times count 3 is expected to become amount 18.0, and productyb 60 becomes the coin
	 * number. payCreatesTheOrderAndHandsItToRh removes productyb to make the pay data fail to
	 * parse.
	 */
	private static final String PAY = "{\"serverId\":\"7\",\"serverName\":\"s7\",\"roleId\":\"r1\",\"productId\":\"p1\","
			+ "\"productName\":\"gems\",\"productDesc\":\"d\",\"productPrice\":\"6\",\"productCount\":\"3\",\"productyb\":\"60\"}";

	private PlatformServer server;
	private Activity activity;
	private final Recorder rec = new Recorder();

	/** Keeps the first result of each call; for login also LanUser.uid at the moment it arrives. */
	static class Recorder extends LanPlatformListener {
		/**
		 * code is an Integer so that null can mean no result yet, which is what await loops on.
		 */
		Integer code;
		String msg, uidAtResult;

		void clear() {
			code = null;
			msg = uidAtResult = null;
		}

		private void got(int result, String m) {
			// Only the first result after clear() is kept, so a later callback cannot overwrite
			// the code under test.
			if (code == null) {
				code = result;
				msg = m;
				// The uid is captured at the moment of the callback, because LanUser may change
				// afterwards.
				uidAtResult = LanUser.uid;
			}
		}

		@Override public void onInitializeResult(int result, String m) { got(result, m); }
		@Override public void loginResult(int result, String m) { got(result, m); }
		@Override public void paymentResult(int result, String m) { got(result, m); }
	}

	@Before
	public void setUp() {
		LanParms.load(RuntimeEnvironment.getApplication());
		// The server uses the client's own key, so data signed on either side decrypts on the
		// other. The port comes from lan.cfg's platformUrl.
		server = new PlatformServer(port(), PlatformBean.platformKey);
		server.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get(); // its onCreate inits the kinside route
		idle();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		RhPlatform.setPaid(false);
		LanParms.load(RuntimeEnvironment.getApplication()); // sdkType back to kinside, the shipped key
		// Each public LanUser field is cleared with set(null, ""). This needs every one of them to
		// be a static String; otherwise set throws.
		for (Field f : LanUser.class.getFields()) {
			f.set(null, "");
		}
		// Parsing "{}" leaves no pay or role keys for the next test.
		LanPay.getInstance().parsePayInfo("{}");
		LanRole.getInstance().parseRoleInfo("{}");
	}

	@Test
	public void initReportsTheDecryptedServerDataOr2WhenTheKeysDiffer() throws Exception {
		assertEquals(1, initRh());
		// On success the message is the decrypted server data, whose channelid echoes the one the
		// client sent.
		assertEquals(PlatformBean.ChannelID, new JSONObject(rec.msg).getString("channelid"));

		// Only the client's key changes, so the server cannot decrypt the request and answers "bad
		// data or sign", which arrives as init code 2.
		PlatformBean.platformKey = "another key";
		assertEquals(2, initRh());
		assertEquals("bad data or sign", rec.msg);
	}

	@Test
	public void loginAndSwitchAccountStoreTheNewUser() throws Exception {
		initRh();
		assertEquals(11, login());
		// The Rh login gives uid 10001, which is already in LanUser when loginResult fires.
		assertEquals("10001", rec.uidAtResult);
		assertEquals("rh_user", LanUser.username);
		assertEquals("rh_token_10001", LanUser.token);
		// The server builds srvlists_url from its own base URL, so this holds only while
		// platformUrl is exactly the scheme, host and port.
		assertEquals(PlatformBean.platformUrl + "/srvlists", LanUser.srvlists_url);

		LanPlatform.switchAccount(activity, rec);
		idle();
		// The switch logs in the second Rh account and replaces all three LanUser values.
		assertEquals("10002 rh_user2 rh_token_10002", LanUser.uid + " " + LanUser.username + " " + LanUser.token);
	}

	@Test
	public void loginGives12WithTheServersMsgOrSystemErrorWithoutServer() throws Exception {
		initRh();
		server.stop();
		// A server with a different key cannot verify the account, so login gets 12 with the
		// server's message.
		server = new PlatformServer(port(), "another key");
		server.start();
		assertEquals(12, login());
		assertEquals("bad data or sign", rec.msg);

		server.stop();
		// With no server listening, the request itself fails, and login gives 12 with the client's
		// system-error text.
		assertEquals(12, login());
		assertEquals("系统错误", rec.msg);
	}

	@Test
	public void payCreatesTheOrderAndHandsItToRh() throws Exception {
		initRh();
		assertEquals(11, login());
		LanPay.getInstance().parsePayInfo(PAY);
		LanRole.getInstance().parseRoleInfo(role("12"));
		assertEquals(32, pay());
		assertEquals("支付失败", rec.msg);
		PayParams p = RhPlatform.getLastPayParams();
		// The server builds order ids as "O" + uid + "S" + server + "N" + counter, so uid 10001 on
		// server 7 starts with O10001S7.
		assertTrue(p.getCpOrderId(), p.getCpOrderId().startsWith("O10001S7"));
		assertEquals(18.0, p.getAmount(), 0);
		assertEquals(60, p.getCoinNum());
		assertEquals("hero", p.getRoleName());
		assertEquals(12, p.getRoleLevel());
		// The role name hero, level 12 and vip "3" come from the LanRole data set by role("12").
		assertEquals("3", p.getVip());

		PayParams before = RhPlatform.getLastPayParams();
		LanPay.getInstance().parsePayInfo(PAY.replace(",\"productyb\":\"60\"", ""));
		// Without productyb the client reports a parse error before reaching Rh, which is why the
		// last pay params remain the same object.
		assertEquals(32, pay());
		assertEquals("数据解析错误", rec.msg);
		assertSame(before, RhPlatform.getLastPayParams());
	}

	@Test
	public void orderCheckGives32UntilTheServerHasThePaymentThen31() throws Exception {
		initRh();
		assertEquals(11, login());
		LanPay.getInstance().parsePayInfo(PAY);
		LanRole.getInstance().parseRoleInfo(role("12"));
		pay();
		String order = RhPlatform.getLastPayParams().getCpOrderId();

		rec.clear();
		// payCallback asks the server about the order. Before markPaid the server answers
		// "unpaid", which the client turns into 32.
		JsonDataCallBack.getJsonDate().payCallback(LanUser.uid, "7", order);
		assertEquals(32, await());
		assertEquals("unpaid", rec.msg);

		server.markPaid(order);
		rec.clear();
		JsonDataCallBack.getJsonDate().payCallback(LanUser.uid, "7", order);
		// After markPaid the server answers code 1 with its success message, and the client
		// reports 31.
		assertEquals(31, await());
		assertEquals("支付成功", rec.msg);
	}

	@Test
	public void roleReportsReachRhWithTheLanRoleValues() {
		// Role reports need no init or server; only the route in sdkType and the LanRole data
		// matter.
		PlatformBean.sdkType = "rh";
		LanRole.getInstance().parseRoleInfo(role("12"));
		LanPlatform.createRole(activity, rec);
		checkRole("createNewRole", "12");

		LanPlatform.enterGame(activity, rec);
		checkRole("enterGame", "12");

		LanRole.getInstance().parseRoleInfo(role("13"));
		LanPlatform.roleUpgrade(activity, rec);
		checkRole("roleLevelUp", "13");
	}

	@Test
	public void userCenterAndExitPageUseRhOrTheGamesOwnDialog() {
		PlatformBean.sdkType = "rh";
		LanPlatform.userCenter(activity, rec);
		idle();
		// This is the last line logged under the RhPlatformStub tag.
		assertEquals("showAccountCenter (no UI in the stand-in)", ShadowLog.getLogsForTag("RhPlatformStub")
				.get(ShadowLog.getLogsForTag("RhPlatformStub").size() - 1).msg);
		// Rh has no exit dialog of its own, so the game asks; its 确定 would close the app
		LanPlatform.exitPage(activity, rec);
		idle();
		assertEquals("是否退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	private void checkRole(String call, String level) {
		idle();
		assertEquals(call, RhPlatform.getLastRoleCall());
		RoleInfo info = RhPlatform.getLastRoleInfo();
		assertEquals("r1", info.getRoleID());
		assertEquals(level, info.getRoleLevel());
		// roleServerId "7" arrives as the int 7, roleYb 1500 as the money amount, and
		// roleLevelUpTime as a long.
		assertEquals(7, info.getServerID());
		assertEquals(1500, info.getMoneyNum());
		assertEquals(1700000123L, info.getRoleLevelUpTime());
	}

	private static String role(String level) {
		return "{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"" + level + "\",\"rolevip\":\"3\","
				+ "\"roleYb\":\"1500\",\"roleCreateTime\":\"1700000000\",\"roleServerId\":\"7\","
				+ "\"roleServerName\":\"s7\",\"roleLevelUpTime\":\"1700000123\"}";
	}

	/** Rh init and listener registration, reusing the activity's context from its onCreate init. */
	private int initRh() throws InterruptedException {
		PlatformBean.sdkType = "rh";
		rec.clear();
		LanPlatform.setListener(rec);
		// initFFPlatform re-reads lan.cfg (sdkType=kinside) and assets come from the packed apk, so post the Rh init message itself
		InitPlatform.iapHandler.sendEmptyMessage(1);
		return await();
	}

	private int login() throws InterruptedException {
		rec.clear();
		LanPlatform.login(activity, rec);
		return await();
	}

	private int pay() throws InterruptedException {
		rec.clear();
		LanPlatform.pay(activity, rec);
		return await();
	}

	/** Runs the main looper until the recorder has a result (server replies come after a round trip), 5 s at most. */
	private int await() throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		// The loop stops as soon as a code is set or 5 s pass. assertNotNull then fails the test
		// if no code came.
		while (rec.code == null && System.currentTimeMillis() < end) {
			idle();
			if (rec.code == null) {
				Thread.sleep(20);
			}
		}
		assertNotNull("no result within 5 s", rec.code);
		return rec.code;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int port() {
		// URI.getPort gives -1 when the URL has no explicit port.
		return URI.create(PlatformBean.platformUrl).getPort();
	}
}
