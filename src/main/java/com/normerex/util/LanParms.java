/*
 * Fills PlatformBean's static fields from the lan.cfg asset, parsed as Java Properties read as
 * UTF-8, and keeps each field's earlier value for any key the file does not set.
 */
package com.normerex.util;

import android.content.Context;

import com.normerex.bean.PlatformBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取 assets/lan.cfg（key=value，键名同 PlatformBean 的字段名）到 PlatformBean。
 * A key missing from the file keeps the field's current value.
 */
public class LanParms {

	public static final String CONFIG = "lan.cfg";

	public static void load(Context context) {
		Properties cfg = new Properties();
		try {
			InputStream in = context.getAssets().open(CONFIG);
			try {
				// The UTF-8 reader matters because Properties.load on a bare InputStream decodes
				// the bytes as ISO-8859-1, which would garble non-Latin values.
				cfg.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable file is only logged, and in debug only; cfg then holds
			// nothing, or whatever was parsed before the failure, so the assignments below still
			// run.
			LanLog.e("--lan.cfg--", "读取lan.cfg失败: " + e);
		}
		// Passing the current value as the default is what leaves a field unchanged when its key
		// is absent.
		PlatformBean.platformName = cfg.getProperty("platformName", PlatformBean.platformName);
		PlatformBean.platformKey = cfg.getProperty("platformKey", PlatformBean.platformKey);
		PlatformBean.platformVersion = cfg.getProperty("platformVersion", PlatformBean.platformVersion);
		PlatformBean.platformUrl = cfg.getProperty("platformUrl", PlatformBean.platformUrl);
		PlatformBean.AppID = cfg.getProperty("AppID", PlatformBean.AppID);
		PlatformBean.AppKey = cfg.getProperty("AppKey", PlatformBean.AppKey);
		PlatformBean.sdkType = cfg.getProperty("sdkType", PlatformBean.sdkType);
		PlatformBean.ksIsLandScape = cfg.getProperty("ksIsLandScape", PlatformBean.ksIsLandScape);
		PlatformBean.ChannelID = cfg.getProperty("ChannelID", PlatformBean.ChannelID);
	}
}
