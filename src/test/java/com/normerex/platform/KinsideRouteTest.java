/*
 * Robolectric tests that call LanPlatform's static entry points on the kinside route, which is
 * read from the shipped lan.cfg. A recorder listener turns each callback into a string in results.
 * Each test builds MainActivity, whose setup already initializes the route. await(n) spins the
 * main looper until n results are in, or until 200 rounds of 20 ms have passed. The checks combine
 * the recorded strings, the static LanUser and Kinside state, and the last log lines that
 * ShadowLog captured under the Kinside-KPLATFORM, Kinside-KPAY and MogooStub tags. The static paid
 * and cancel-login switches of MGBaseAbstract are reset after each test because they outlive it.
 */
package com.normerex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.dorvazo.kinside.Kinside;
import com.dorvazo.kinside.utils.KLog;
import com.evrabex.demo.MainActivity;
import com.mogoo.appserver.MGBaseAbstract;
import com.normerex.bean.LanPay;
import com.normerex.bean.LanRole;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.normerex.listener.LanPlatformListener;
import com.normerex.util.LanParms;
import com.mitalio.loexu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** LanPlatform on the shipped lan.cfg: the Kinside route, channel kudongandroid over the Mogoo stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KinsideRouteTest {

	private MainActivity activity;
	/**
	 * JUnit makes a new test instance per test method, so results always starts empty.
	 */
	private final List<String> results = new ArrayList<>();

	private final LanPlatformListener recorder = new LanPlatformListener() {
		@Override
		public void onInitializeResult(int result, String msg) {
			// For init and switch account only the code is kept. Login also keeps the message and
			// LanUser.uid at callback time, and logout keeps the uid, so a cleared user shows as
			// "uid=".
			results.add(result + "");
		}

		@Override
		public void loginResult(int result, String msg) {
			results.add(result + " " + msg + " uid=" + LanUser.uid);
		}

		@Override
		public void logoutResult(int result, String msg) {
			results.add(result + " uid=" + LanUser.uid);
		}

		@Override
		public void switchAccountResult(int result, String msg) {
			results.add(result + "");
		}

		@Override
		public void paymentResult(int result, String msg) {
			results.add(result + " " + msg);
		}
	};

	@Before
	public void start() {
		// The role and pay tests read log lines under the Kinside-KPLATFORM and Kinside-KPAY tags,
		// and these flags are set for those two tags before the activity starts.
		KLog.Tag.KPLATFORM.flag = true;
		KLog.Tag.KPAY.flag = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// await(0) skips the loop, because 0 < 0 is false, but still idles once. That flushes the
		// work posted by setup, including the activity's own init, whose listener is not the
		// recorder, so results stays empty.
		await(0);
	}

	@After
	public void reset() {
		MGBaseAbstract.setPaid(false);
		MGBaseAbstract.setCancelLogin(false);
	}

	/** runs the main looper until n results came (the Mogoo logout answers from another thread) */
	private void await(int n) {
		// After 200 rounds, about 4 s, the loop gives up without failing, and the test then fails
		// on its own asserts. For example, await(2) with one result keeps looping until the second
		// callback comes.
		for (int i = 0; i < 200 && results.size() < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (results.size() < n) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
		// This last idle runs even once n results are in, so anything posted after the last
		// callback, such as log lines, is processed before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// With no line under the tag, the index is -1 and get throws, which fails the test.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void initPicksTheFirstChannelWhoseSdkIsThere() {
		LanPlatform.initFFPlatform(activity, true, recorder);
		await(1);
		// Only init's success code 1 is recorded, and the channel chosen is kudongandroid.
		assertEquals("[1]", results.toString());
		assertEquals("kudongandroid", Kinside.getInstance().getChannel());
	}

	@Test
	public void loginFillsLanUserFromTheChannelThenLogoutClearsIt() {
		LanPlatform.login(activity, recorder);
		await(1);
		// 11 is login success, with the channel's uid mg_10001. LanUser.pid holds the channel
		// name.
		assertEquals("11 登录成功 uid=mg_10001", results.get(0));
		assertEquals("kudongandroid", LanUser.pid);

		LanPlatform.loginout(activity, recorder);
		await(2);
		// 21 is the logout code, and by then LanUser.uid is empty.
		assertEquals("21 uid=", results.get(1));
	}

	@Test
	public void aCancelledChannelLoginIsALoginError() {
		MGBaseAbstract.setCancelLogin(true);
		LanPlatform.login(activity, recorder);
		await(1);
		// A cancelled channel login arrives as code 12 with the cancel message.
		assertTrue(results.get(0), results.get(0).startsWith("12 用户取消"));
	}

	@Test
	public void switchAccountLogsOutAndInAgain() {
		LanPlatform.switchAccount(activity, recorder);
		await(1);
		// Switching reports only code 61, and Kinside again holds uid mg_10001 after the new
		// login.
		assertEquals("[61]", results.toString());
		assertEquals("mg_10001", Kinside.getInstance().getUid());
	}

	@Test
	public void payHandsTheLanPayValuesToTheChannel() {
		LanPlatform.login(activity, recorder);
		await(1);
		// Price 6 times count 3 is checked below as paymoney=18.0 in the MogooStub log. The KPAY
		// log must show productId p9 as custom_define and the logged-in uid as gameUser_ID.
		LanPay.getInstance().parsePayInfo("{\"serverId\":\"3\",\"roleId\":\"7\",\"productId\":\"p9\","
				+ "\"productName\":\"gem\",\"productPrice\":\"6\",\"productCount\":\"3\"}");
		LanPlatform.pay(activity, recorder);
		await(2);
		// Unpaid is the default, so the second result is 32 with msg "fail".
		assertEquals("32 fail", results.get(1));
		String payLog = lastLog("Kinside-KPAY");
		assertTrue(payLog, payLog.matches("pay K1001\\d+ KPayInfo\\{product_price=6.0, product_count=3, product_name=gem, "
				+ "server_ID=3, role_ID=7, gameUser_ID=mg_10001, custom_define=p9\\}"));
		assertTrue(lastLog("MogooStub"), lastLog("MogooStub").contains("paymoney=18.0"));

		MGBaseAbstract.setPaid(true);
		LanPlatform.pay(activity, recorder);
		await(3);
		// Once the order is marked paid, the code is 31, and the message is the order id, K1001
		// followed by digits.
		assertTrue(results.get(2), results.get(2).matches("31 K1001\\d+"));
	}

	@Test
	public void serverAndRoleDataReachTheChannel() {
		LanPlatform.login(activity, recorder);
		await(1);
		// The clicks run MainActivity's own button handlers. await(1) is already met here, so it
		// only idles. Selecting a server sends only server_ID=1, which leaves the role fields null
		// or 0.
		activity.findViewById(R.id.btn_cpp_selectserver).performClick();
		await(1);
		assertEquals("submitExtendData KRoleInfo{gameUser_ID=mg_10001, role_ID=null, role_name=null, role_rank=0, "
				+ "server_ID=1, server_name=null}", lastLog("Kinside-KPLATFORM"));
		activity.findViewById(R.id.btn_cpp_createrole).performClick();
		await(1);
		assertEquals("createRole KRoleInfo{gameUser_ID=mg_10001, role_ID=1, role_name=chasname, role_rank=1, "
				+ "server_ID=1, server_name=servername}", lastLog("Kinside-KPLATFORM"));
		activity.findViewById(R.id.btn_cpp_entergame).performClick();
		await(1);
		// Entering the game reaches Mogoo as mgSendCpSid with the uid and server id 1.
		assertEquals("mgSendCpSid mid=mg_10001 sid=1", lastLog("MogooStub"));
	}

	@Test
	public void backKeyOpensTheGamesLeaveDialog() {
		// Only ACTION_DOWN is sent, and that alone opens the leave dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要离开游戏?", shadowOf(dialog).getMessage());
		// roleLevel 101 shows that the activity stored its role info before the dialog opened.
		assertEquals("101", LanRole.getInstance().getRoleInfo("roleLevel"));
		// In this dialog the negative button is the one that leaves, as the isFinishing check
		// proves.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleHooksReachTheChannel() {
		// a new adapter knows no activity until a lifecycle call hands it one
		LanPlatform.initFFPlatform(activity, true, recorder);
		await(1);
		LanPlatform.getInstance().onResume(activity);
		LanPlatform.login(activity, recorder);
		await(2);
		// Index 1 is used because index 0 holds the init result.
		assertEquals("11 登录成功 uid=mg_10001", results.get(1));
		LanPlatform.getInstance().onDestroy(activity);
		await(2);
		// onDestroy is forwarded to the channel and shows up as mgDestroy in the MogooStub log.
		assertEquals("mgDestroy", lastLog("MogooStub"));
	}

	@Test
	public void lanPayAndLanRoleAnswerNullForAnAbsentKey() {
		LanPay.getInstance().parsePayInfo("{\"productPrice\":\"6\"}");
		LanRole.getInstance().parseRoleInfo("{\"roleId\":\"1\"}");
		assertEquals("6", LanPay.getInstance().getPayInfo("productPrice"));
		// An absent key gives null, not an empty string, for both LanPay and LanRole.
		assertNull(LanPay.getInstance().getPayInfo("productyb"));
		assertNull(LanRole.getInstance().getRoleInfo("roleYb"));
	}

	@Test
	public void lanParmsFillsPlatformBeanFromLanCfg() {
		// These fields are blanked first so the test proves that load writes them, rather than
		// finding values left by setup.
		PlatformBean.sdkType = "";
		PlatformBean.platformUrl = "";
		PlatformBean.platformKey = "";
		LanParms.load(RuntimeEnvironment.getApplication());
		assertEquals("kinside", PlatformBean.sdkType);
		assertEquals("1", PlatformBean.ksIsLandScape);
		// platformUrl is a local URL with a port, and RhRouteTest starts its server on that port.
		assertTrue(PlatformBean.platformUrl, PlatformBean.platformUrl.startsWith("http://127.0.0.1:"));
		assertTrue(PlatformBean.platformKey.length() > 0);
		assertEquals("0", PlatformBean.ChannelID);
	}
}
