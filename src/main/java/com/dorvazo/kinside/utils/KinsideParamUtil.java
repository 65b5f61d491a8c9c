/*
 * Reads a Base64-encoded JSON configuration and answers lookups on it, and maps field names to
 * class-name strings through reflection. getRootObject decodes a stream into the root object that
 * every other getter takes as its first argument. getPlatforms reads the ordered channel list from
 * "common", and getPlatformBean and getPlatformParam use that list to find one platform's entry.
 * The string constants come in pairs of an outside class name and a class name in
 * com.dorvazo.kinside.platform, fetched by field name with getClassName. getVERIFY builds a
 * signature from a flat object's values and a client key.
 */
package com.dorvazo.kinside.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KinsideParamUtil {

	/**
	 * Public and not final, so any code may reassign this file name at run time.
	 */
	public static String CONFVERIFY = "confverify.php";

	/**
	 * Each xxxandroid constant holds a class name from an outside library, and its
	 * xxxandroid_PLATFORM twin names a class in com.dorvazo.kinside.platform. Inside this class
	 * only getClassName reads them, by field name, so renaming a field changes the string callers
	 * must pass.
	 */
	private static final String ppsandroid = "com.pps.sdk.platform.PPSPlatform";

	private static final String ppsandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformPPS";

	private static final String sinaandroid = "cn.sina.youxi.pay.sdk.WyxAuthListener";

	private static final String sinaandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformSina";

	/**
	 * Same value as wanmzandroid, so both field names return one string.
	 */
	private static final String g5wanandroid = "com.fgwansdk.FGwan";

	private static final String g5wanandroid_PLATFORM = "com.dorvazo.kinside.platform.Platform37MXZ";

	private static final String bdydandroid = "com.duoku.platform.ui.DKPaycenterActivity";

	private static final String bdydandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformBDYX";

	private static final String mzwandroid = "com.muzhiwan.sdk.login.MzwApiCallback";

	private static final String mzwandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformMZW";

	private static final String youkuandroid = "com.youku.gamesdk.act.YKCallBack";

	private static final String youkuandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformYK";

	private static final String mmyandroid = "com.mumayi.paymentcenter.business.factory.UserDataFactory";

	private static final String mmyandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformMMY";

	private static final String yyandroid = "com.yy.android.yygamesdk.entity.YYPayResult";

	private static final String yyandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformYY";

	private static final String kudongandroid = "com.mogoo.appserver.MGBaseAbstract";

	private static final String kudongandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformKD";

	private static final String weiuuandroid = "com.weiuu.sdk.util.User";

	private static final String weiuuandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformWEIUU";

	private static final String vivoandroid = "com.vivo.account.base.activity.LoginActivity";

	private static final String vivoandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformVIVO";

	private static final String tencentandroid = "com.tencent.msdk.api.MsdkBaseInfo";

	private static final String tencentandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformYYB";

	private static final String oppoandroid = "com.nearme.oauth.model.UserInfo";

	private static final String oppoandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformOPPO";

	private static final String bddkandroid = "com.duoku.platform.IDKSDKCallBack";

	private static final String bddkandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformBDDK";

	/**
	 * Unlike the other pairs, this pair is public and can also be read directly.
	 */
	public static final String gfanandroid = "com.mappn.sdk.uc.activity.LoginActivity";

	public static final String gfanandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformJF";

	private static final String wanmzandroid = "com.fgwansdk.FGwan";

	private static final String wanmzandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformMX";

	private static final String huaweiandroid = "com.huawei.hwid.openapi.out.microkernel.IHwIDOpenSDK";

	private static final String huaweiandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformHW";

	private static final String ucandroid = "cn.uc.gamesdk.UCGameSDK";

	private static final String ucandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformUC";

	private static final String cmgeandroid = "com.zz.sdk.LoginCallbackInfo";

	private static final String cmgeandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformZSY";

	private static final String qihooandroid = "com.qihoo.gamecenter.sdk.activity.ContainerActivity";

	private static final String qihooandroid_PLATFORM = "com.dorvazo.kinside.platform.Platform360";

	/**
	 * Same value as lenovotransportoneandroid, though the two map to different platform classes.
	 */
	private static final String lenovoandroid = "com.lenovo.mpay.ifmgr.IPayResultCallback";

	private static final String lenovoandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformLENOVO";

	private static final String djandroid = "com.downjoy.Downjoy";

	private static final String djandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformDCN";

	private static final String ndandroid = "com.nd.commplatform.NdCommplatform";

	private static final String ndandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformND";

	private static final String coolpadandroid = "com.iapppay.mpay.ifmgr.SDKApi";

	private static final String coolpadandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformCoolpad";

	private static final String gandroid = "com.jiubang.game2324.Game2324Manager";

	/**
	 * Same target as threegandroid_PLATFORM, so both probe classes lead to one platform class.
	 */
	private static final String gandroid_PLATFORM = "com.dorvazo.kinside.platform.Platform3G";

	private static final String threegandroid = "com.jiubang.game2324.RechargeCallBack";

	private static final String threegandroid_PLATFORM = "com.dorvazo.kinside.platform.Platform3G";

	private static final String qidianandroid = "com.donggao.game.library.api.GameApi";

	private static final String qidianandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformQidian";

	private static final String youmiandroid = "net.umipay.android.GameParamInfo";

	private static final String youmiandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformYoumi";

	private static final String m4399android = "cn.m4399.operate.OperateCenter";

	private static final String m4399android_PLATFORM = "com.dorvazo.kinside.platform.Platform4399KFPT";

	private static final String baofengyyandroid = "com.baofeng.game.sdk.BFGameSDK";

	private static final String baofengyyandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformBaoFeng";

	private static final String jodoandroid = "com.jodo.paysdk.JodoPlaySDKManager";

	private static final String jodoandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformZHUODONG";

	private static final String lenovotransportoneandroid = "com.lenovo.mpay.ifmgr.IPayResultCallback";

	private static final String lenovotransportoneandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformLENOVOTransportone";

	private static final String yyhandroid = "com.appchina.usersdk.AccountManager";

	private static final String yyhandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformYYH";

	private static final String sogouandroid = "com.sogou.gamecenter.sdk.bean.SogouAppInfo";

	private static final String sogouandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformSoGou";

	private static final String amigoplayandroid = "com.gionee.gsp.service.account.sdk.listener.IGnUiListener";

	private static final String amigoplayandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformAmigo";

	private static final String miandroid = "com.xiaomi.gamecenter.sdk.MiCommplatform";

	private static final String miandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformXMI";

	private static final String pipawandroid = "com.pipaw.pipawpay.PipawPayRequest";

	private static final String pipawandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformPPW";

	private static final String anzhiandroid = "com.anzhi.usercenter.sdk.AnzhiUserCenter";

	private static final String anzhiandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformAnZhi";

	private static final String wdjandroid = "com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer";

	private static final String wdjandroid_PLATFORM = "com.dorvazo.kinside.platform.PlatformWDJ";

	/**
	 * JSON keys of the decoded configuration: "common" holds channelList, hostUrl and
	 * signKeyClient, "channel" maps platform names to objects, "platform" is an array and
	 * "parament" holds KID.
	 */
	private static final String COMMON = "common";

	private static final String SERVER = "server";

	private static final String CHANNEL = "channel";

	private static final String PLATFORM = "platform";

	private static final String PARAM = "parament";

	private static final String KID = "KID";

	private static final String KKEY = "signKeyClient";

	private static final String URL = "hostUrl";

	private static final String KEY = "key";

	private static final String PLAT = "plat";

	/**
	 * get platform class constant of this class by field name
	 */
	public static String getClassName(String flag) {
		String clss = null;
		try {
			// getDeclaredField sees this class's private fields, so every constant can be looked
			// up. An unknown name is caught and printed and null comes back, while a null flag
			// raises NullPointerException, which is not caught.
			Field field = KinsideParamUtil.class.getDeclaredField(flag);
			// For a static field the argument to get is ignored, so passing the Field itself
			// works; the cast holds because every declared field is a String.
			clss = (String) field.get(field);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return clss;
	}

	/**
	 * get JSONObject form inputstream include base64 encode
	 * 
	 * @param in
	 * @return
	 */
	public static JSONObject getRootObject(InputStream in) {
		JSONObject rootObject = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line;
		StringBuilder sb = new StringBuilder();
		try {
			// Lines are joined without separators, so Base64 text wrapped over many lines decodes
			// as one block.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			// Malformed Base64 raises IllegalArgumentException, which is not among the caught
			// exceptions and reaches the caller.
			byte[] resultBytes = Base64.decode(sb.toString(), Base64.DEFAULT);
			// Decoded bytes are read in the platform default charset.
			String resultStr = new String(resultBytes);
			rootObject = new JSONObject(resultStr);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null when reading fails or the decoded text is not a JSON object.
		return rootObject;
	}

	/**
	 * get platform list
	 * 
	 * @param rootObject
	 * @return
	 */
	public static List<String> getPlatforms(JSONObject rootObject) {

		List<String> platforms = new ArrayList<String>();

		try {
			// A root missing "common" or "channelList" yields null rather than an empty list, so
			// callers must check for null before passing the list on. A null root raises
			// NullPointerException, which is not caught.
			JSONObject commonobject = rootObject.getJSONObject(COMMON);
			JSONArray channelList = commonobject.getJSONArray("channelList");

			for (int i = 0; i < channelList.length(); i++) {
				// Order is kept, since getPlatformParam turns a position in this list into an
				// array index.
				platforms.add(channelList.get(i).toString());
			}
			return platforms;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * get platform object
	 * 
	 * @param rootObject
	 * @param platforms
	 * @param platform
	 * @return
	 */
	public static JSONObject getPlatformBean(JSONObject rootObject,
			List<String> platforms, String platform) {
		int index = -1;
		JSONObject o = null;
		for (int i = 0; i < platforms.size(); i++) {
			// platform must not be null. Here the loop only checks that the name appears in the
			// channel list.
			if (platform.equals(platforms.get(i))) {
				index = i + 1;
				break;
			}
		}
		// The index is used only for this test. The entry is fetched from "channel" by name, and a
		// name absent there is caught, leaving null.
		if (index != -1) {
			try {
				JSONObject object = rootObject.getJSONObject(CHANNEL);
				o = object.getJSONObject(platform);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return o;
	}

	/**
	 * 获得平台参数的字符串
	 * 
	 * @param rootObject
	 * @param platforms
	 * @param platform
	 * @param key
	 * @return
	 */
	public static String getPlatformParam(JSONObject rootObject,
			List<String> platforms, String platform, String key) {
		int index = -1;
		String res = null;
		for (int i = 0; i < platforms.size(); i++) {
			if (platform.equals(platforms.get(i))) {
				// Positions are shifted by one: the first channel, at position 0, reads element 1
				// of the "platform" array. Element 0 is never reached here, and the array needs
				// one more element than the list.
				index = i + 1;
				break;
			}
		}
		if (index != -1) {
			try {
				JSONArray jsonArray = rootObject.getJSONArray(PLATFORM);
				JSONObject obj = jsonArray.getJSONObject(index);
				// A missing key, an out-of-range element or a non-object element is caught, and
				// null is returned.
				res = obj.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * 获得验证地址
	 * 
	 * @param rootObject
	 * @return
	 */
	public static String getUrl(JSONObject rootObject) {
		String url = null;
		try {
			JSONObject obj = rootObject.getJSONObject(COMMON);
			// Same "common" object that holds channelList and signKeyClient.
			url = obj.getString(URL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 获得KID
	 * 
	 * @param rootObject
	 * @return
	 */
	public static String getKID(JSONObject rootObject) {
		String kid = null;
		try {
			JSONObject obj = rootObject.getJSONObject(PARAM);
			// Unlike the other getters, this reads the "parament" object rather than "common".
			kid = obj.getString(KID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return kid;
	}

	/**
	 * 获得KKEY
	 * 
	 * @param rootObject
	 * @return
	 */
	public static String getKKEY(JSONObject rootObject) {
		String kkey = null;
		try {
			JSONObject obj = rootObject.getJSONObject(COMMON);
			kkey = obj.getString(KKEY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return kkey;
	}

	/**
	 * Joins obj's values with dots in ascending key order, appends signkeyclient and passes the
	 * result to KUtils.getMD5Str. For example, {"b":"2","a":"1"} with key "k" hashes "1.2k".
	 */
	public static String getVERIFY(JSONObject obj, String signkeyclient) {
		List<String> ss = new ArrayList<String>();

		// 根据key排序value
		Iterator<String> it = obj.keys();
		while (it.hasNext()) {
			String key = it.next();
			ss.add(key);
		}
		// String ordering is case-sensitive, so upper-case keys sort before lower-case ones.
		Collections.sort(ss);

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ss.size(); i++) {
			try {
				// Non-string values are turned into text. A key whose value cannot be read is
				// skipped, and no dot is added for it.
				sb.append(obj.getString(ss.get(i)) + ".");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		//移除结尾的"."
		String valuestr = sb.toString().substring(0, sb.toString().length() - 1).trim();

		//先加上signkeyclient,再生成MD5,得到变量VERIFY
		String verify = KUtils.getMD5Str(valuestr + signkeyclient,null);
		return verify;
	}

}
