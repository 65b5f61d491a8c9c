/*
 * Robolectric tests for Security's signed Base64 format, KinsideParamUtil's config readers and
 * LanUser's JSON export. encryption adds a 'sign' field, the MD5 of the values sorted by key and
 * joined with dots plus the key, and Base64-encodes the JSON; decryption gives null for a wrong
 * key, changed data or input that is not a payload. The config tests use a small root with common,
 * parament, channel and platform sections and also read the shipped kinside.cfg asset.
 */
package com.dorvazo.kinside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.dorvazo.kinside.security.Security;
import com.dorvazo.kinside.utils.KinsideParamUtil;
import com.normerex.bean.LanUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

/** Security's signed Base64, KinsideParamUtil's config reads and LanUser's JSON. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/**
	 * Any key works as long as encryption and decryption use the same one.
	 */
	private static final String KEY = "lan2026demokey";

	// --- Security ---

	@Test
	public void decryptionGivesBackWhatEncryptionSigned() throws Exception {
		String sent = Security.encryption(KEY, "{\"uid\":\"7\",\"name\":\"player\"}", null);
		JSONObject back = new JSONObject(Security.decryption(KEY, sent, null));
		assertEquals("7", back.getString("uid"));
		assertEquals("player", back.getString("name"));
		// The added sign has 32 characters, the hex length of an MD5 digest.
		assertEquals(32, back.getString("sign").length());
	}

	@Test
	public void signIsMd5OfValuesSortedByKeyJoinedByDotsPlusKey() throws Exception {
		// a sign already in the input is replaced, not signed
		String sent = Security.encryption(KEY, "{\"b\":\"2\",\"c\":\"3\",\"a\":\"1\",\"sign\":\"forged\"}", null);
		// The output is plain Base64 of the signed JSON, so decoding it shows the sign directly.
		JSONObject signed = new JSONObject(new String(Base64.decode(sent, Base64.DEFAULT), StandardCharsets.UTF_8));
		// Keys a, b and c have the values 1, 2 and 3, so the signed text is '1.2.3' followed by
		// the key; the forged sign is not one of the values.
		assertEquals(md5("1.2.3" + KEY), signed.getString("sign"));
	}

	@Test
	public void decryptionRejectsAnotherKeyAndTamperedData() throws Exception {
		String sent = Security.encryption(KEY, "{\"orderid\":\"K1\",\"money\":\"6\"}", null);
		// A different key produces a different sign, so decryption returns null.
		assertNull(Security.decryption("otherkey", sent, null));

		JSONObject json = new JSONObject(new String(Base64.decode(sent, Base64.DEFAULT), StandardCharsets.UTF_8));
		// Raising money after signing makes the stored sign differ from the one computed again, so
		// decryption returns null.
		json.put("money", "600");
		assertNull(Security.decryption(KEY, base64(json.toString(), Base64.NO_WRAP), null));
		// 'error' does not decode to a signed JSON payload, and the result is null here too.
		assertNull(Security.decryption(KEY, "error", null));
	}

	// --- KinsideParamUtil ---

	/** channels a and b; only a has a channel entry; platform[] holds three objects */
	private static JSONObject config() throws Exception {
		// Channel b is listed but has no entry under 'channel', and platform has three elements so
		// the index arithmetic can be checked.
		return new JSONObject()
				.put("common", new JSONObject()
						.put("channelList", new JSONArray().put("a").put("b"))
						.put("hostUrl", "http://127.0.0.1:18480/kinside/notify")
						.put("signKeyClient", "client-key"))
				.put("parament", new JSONObject().put("KID", "K1001"))
				.put("channel", new JSONObject().put("a", new JSONObject().put("AppId", "a1")))
				.put("platform", new JSONArray()
						.put(new JSONObject().put("k", "zero"))
						.put(new JSONObject().put("k", "one"))
						.put(new JSONObject().put("k", "two")));
	}

	private static JSONObject read(String text) {
		// getRootObject accepts any InputStream holding Base64 of the JSON.
		return KinsideParamUtil.getRootObject(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void rootObjectIsReadFromBase64OnOneLineOrSplitOverLines() throws Exception {
		String json = config().toString();
		String split = base64(json, Base64.DEFAULT);
		// DEFAULT inserts line breaks, so this case checks that the reader joins the lines before
		// decoding.
		assertTrue("DEFAULT wraps the Base64 at 76 columns", split.trim().contains("\n"));
		assertEquals(json, read(base64(json, Base64.NO_WRAP)).toString());
		assertEquals(json, read(split).toString());
		// Valid Base64 that does not decode to JSON gives null, not an exception.
		assertNull("Base64 of text that is not JSON", read(base64("not json", Base64.NO_WRAP)));
	}

	@Test
	public void configSectionsAreReadFromTheirKeys() throws Exception {
		JSONObject root = read(base64(config().toString(), Base64.DEFAULT));
		List<String> platforms = KinsideParamUtil.getPlatforms(root);
		assertEquals(Arrays.asList("a", "b"), platforms);
		assertEquals("http://127.0.0.1:18480/kinside/notify", KinsideParamUtil.getUrl(root));
		assertEquals("K1001", KinsideParamUtil.getKID(root));
		assertEquals("client-key", KinsideParamUtil.getKKEY(root));
		// A root without 'common' gives null, not an empty list.
		assertNull("no common section", KinsideParamUtil.getPlatforms(new JSONObject()));
	}

	@Test
	public void platformBeanNeedsTheChannelListedAndPresent() throws Exception {
		JSONObject root = config();
		List<String> platforms = KinsideParamUtil.getPlatforms(root);
		assertEquals("a1", KinsideParamUtil.getPlatformBean(root, platforms, "a").getString("AppId"));
		// A bean is returned only when the channel is in channelList and is also a key of
		// 'channel'.
		assertNull("listed, no channel entry", KinsideParamUtil.getPlatformBean(root, platforms, "b"));
		assertNull("not listed", KinsideParamUtil.getPlatformBean(root, platforms, "c"));
	}

	@Test
	public void platformParamTakesTheElementAfterTheChannelsPosition() throws Exception {
		JSONObject root = config();
		List<String> platforms = KinsideParamUtil.getPlatforms(root);
		// a sits at index 0 of channelList and getPlatformParam reads platform element index + 1,
		// so the result is 'one', not 'zero'.
		assertEquals("one", KinsideParamUtil.getPlatformParam(root, platforms, "a", "k"));
		assertNull("not listed", KinsideParamUtil.getPlatformParam(root, platforms, "c", "k"));
		root.put("platform", new JSONArray().put(new JSONObject().put("k", "zero")));
		// With one element left, index 0 + 1 is out of range and the result is null.
		assertNull("array too short", KinsideParamUtil.getPlatformParam(root, platforms, "a", "k"));
	}

	@Test
	public void classNameIsTheConstantOfThatName() {
		// getClassName returns the constant with the given name; an unknown name gives null.
		assertEquals("com.mogoo.appserver.MGBaseAbstract", KinsideParamUtil.getClassName("kudongandroid"));
		assertEquals("com.dorvazo.kinside.platform.PlatformKD", KinsideParamUtil.getClassName("kudongandroid_PLATFORM"));
		assertNull(KinsideParamUtil.getClassName("nosuchandroid_PLATFORM"));
	}

	@Test
	public void verifyIsMd5OfValuesSortedByKeyJoinedByDotsPlusClientKey() throws Exception {
		// natural String order: upper case sorts before lower case
		JSONObject obj = new JSONObject().put("b", "2").put("a", "1").put("C", "3");
		// The sorted keys C, a and b give the values 3, 1 and 2, so the hashed text is '3.1.2'
		// plus the client key.
		assertEquals(md5("3.1.2client-key"), KinsideParamUtil.getVERIFY(obj, "client-key"));
	}

	@Test
	public void shippedKinsideConfigListsTheFourChannelsInOrder() throws Exception {
		JSONObject root;
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("kinside.cfg")) {
			root = KinsideParamUtil.getRootObject(in);
		}
		List<String> platforms = KinsideParamUtil.getPlatforms(root);
		// The shipped config must list these four channels in this order, and each needs a channel
		// entry and a class constant named channel + '_PLATFORM'.
		assertEquals(Arrays.asList("kudongandroid", "lenovoandroid", "wdjandroid", "bdydandroid"), platforms);
		for (String channel : platforms) {
			assertNotNull(channel, KinsideParamUtil.getPlatformBean(root, platforms, channel));
			assertNotNull(channel, KinsideParamUtil.getClassName(channel + "_PLATFORM"));
		}
		assertNotNull(KinsideParamUtil.getKID(root));
		assertNotNull(KinsideParamUtil.getKKEY(root));
		assertNotNull(KinsideParamUtil.getUrl(root));
	}

	// --- LanUser ---

	@Test
	public void lanUserAllHasEveryFieldWithItsCurrentValue() throws Exception {
		// All of LanUser's public fields are handled as static Strings and saved first, because
		// they are global state that other tests see.
		Field[] fields = LanUser.class.getFields();
		String[] saved = new String[fields.length];
		try {
			for (int i = 0; i < fields.length; i++) {
				saved[i] = (String) fields[i].get(null);
				fields[i].set(null, "v-" + fields[i].getName());
			}
			JSONObject all = new JSONObject(LanUser.getLanUserAll());
			// Exactly 11 keys, each holding the value just set.
			assertEquals(11, all.length());
			for (String name : new String[] {"uid", "pid", "avatar", "sign", "token", "email", "ext",
					"username", "nickname", "srvlists_url", "resource_url"}) {
				assertEquals("v-" + name, all.getString(name));
			}
		} finally {
			// Restoring in finally keeps a failed assert from leaving the 'v-' values in LanUser.
			for (int i = 0; i < fields.length; i++) {
				fields[i].set(null, saved[i]);
			}
		}
	}

	// --- helpers ---

	static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		// A BigInteger with signum 1 reads the digest as positive, and %032x pads leading zeros,
		// giving 32 lowercase hex digits.
		return String.format("%032x", new BigInteger(1, d));
	}

	private static String base64(String s, int flags) {
		// flags pick NO_WRAP for one line or DEFAULT for wrapped output.
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), flags);
	}
}
