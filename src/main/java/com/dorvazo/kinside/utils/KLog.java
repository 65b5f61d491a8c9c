/*
 * Provides tagged logging to logcat and to a text file on external storage, switched on by a
 * property file. The static initializer runs once, on first use. If kinsideLog.property exists
 * under PATH, it enables showAllLogs, creates the log file and timestamp format, loads per-tag
 * flags and writes a separator block. Otherwise everything stays off and writeFile does nothing. e
 * and d log when a tag's flag or showAllLogs is set, w dumps a throwable's stack trace, and each
 * of them sends file output through writeFile, which appends one timestamped entry per call.
 */
package com.dorvazo.kinside.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class KLog {

	public static final String TAG = "Kinside";

	public static final String PATH = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + ".Kinside" + File.separator;
		
	public static final String LOG_FILE = KLog.PATH + "kinsideLog.txt";
	
	public static final String LOG_CONFIG = KLog.PATH + "kinsideLog.property";
	
	private static File config = null;
	
	private static File logFile = null;
	
	/**
	 * This flag is public and mutable. It is true whenever the config file exists, which makes e,
	 * d, w and showToast output everything regardless of the per-tag flags.
	 */
	public static boolean showAllLogs = false;
			
	private static SimpleDateFormat format = null;
	
	static {
		
		config = new File(KLog.LOG_CONFIG);
		if (config.exists()) {
			KLog.showAllLogs = true;
			Log.i(KLog.TAG, "LogConfig exists");
			logFile = new File(KLog.LOG_FILE);
			// The pattern gives a 12-hour clock with milliseconds, for example 03:07:45--120.
			// format is only created here, so writeFile checks logFile before touching it.
			format = new SimpleDateFormat("hh:mm:ss--SSS");
			try {
				Properties property = new Properties();
				FileInputStream in = new FileInputStream(config);
				try {
					property.load(in);
				} finally {
					in.close();
				}
				// Each tag's flag comes from a key of the same name. Since showAllLogs is already
				// true here, these flags only matter if showAllLogs is later cleared. A failed
				// read leaves the flags false, but the separator is still written.
				Tag.KINSIDE.flag = KLog.getProperty(property, Tag.KINSIDE.getName());
				Tag.KLOGIN.flag = KLog.getProperty(property, Tag.KLOGIN.getName());
				Tag.KLOGOUT.flag = KLog.getProperty(property, Tag.KLOGOUT.getName());
				Tag.KPAY.flag = KLog.getProperty(property, Tag.KPAY.getName());
				Tag.KSECURITY.flag = KLog.getProperty(property, Tag.KSECURITY.getName());
				Tag.KUSERCENTER.flag = KLog.getProperty(property, Tag.KUSERCENTER.getName());
				Tag.KHTTPCLIENT.flag = KLog.getProperty(property, Tag.KHTTPCLIENT.getName());
				Tag.KACTIVITY.flag = KLog.getProperty(property, Tag.KACTIVITY.getName());
				Tag.KPLATFORM.flag = KLog.getProperty(property, Tag.KPLATFORM.getName());
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			KLog.writeFile("\r\n");
			KLog.writeFile("-------------------------------------------------" + format.format(new Date(System.currentTimeMillis())) + "----------------------------------------------------" + "\r\n");
			KLog.writeFile("\r\n");
			
		} else {
			Log.i(KLog.TAG, "LogConfig not exists");
		}
	
	}
	
	/**
	 * A missing key defaults to false. Case is ignored, so TRUE or True parse as true and any
	 * other text as false.
	 */
	private static Boolean getProperty(Properties property, String name) {
		String pro = property.getProperty(name, "false");
		return Boolean.parseBoolean(pro.toLowerCase());
	}
	
	public enum Tag {
		
		KINSIDE("KINSIDE", false), 
		KLOGIN("KLOGIN", false), 
		KLOGOUT("KLOGOUT", false), 
		KPAY("KPAY", false), 
		KSECURITY("KSECURITY", false), 
		KUSERCENTER("KUSERCENTER", false),
		KHTTPCLIENT("KHTTPCLIENT", false),
		KACTIVITY("KACTIVITY", false),
		KPLATFORM("KPLATFORM", false);
		
		
		public final String name;
		
		/**
		 * The flag is mutable on the shared enum constant, so a change affects every caller of e
		 * and d for that tag.
		 */
		public boolean flag;
		
		private Tag(String n, boolean b) {
			name = n;
			flag = b;
		}
		
		public String getName() {
			return this.name;
		}
	}
	
	public static void e(Tag tag, String msg) {
		if (tag.flag || KLog.showAllLogs) {
			Log.e(KLog.TAG + "-" + tag.name, msg);
			KLog.writeFile(tag.name + "\t\t" + msg);
		}
	}
	
	/**
	 * Logs only under showAllLogs, never per tag. The file gets the message and then each stack
	 * frame, between two lines of stars.
	 */
	public static void w(Throwable e) {
		if (KLog.showAllLogs) {
			Log.w(KLog.TAG, e.toString());
			StackTraceElement[] stes = e.getStackTrace();
			KLog.writeFile("**  **  **  **  **  **  **  **  **  **  **  **  **  " + "\r\n");
			KLog.writeFile(KLog.TAG + "\t\t" + e.toString());
			for (StackTraceElement ste : stes) {
				Log.w(KLog.TAG, ste.toString());
				KLog.writeFile(KLog.TAG + "\t\t" + ste.toString());
			}
			KLog.writeFile("**  **  **  **  **  **  **  **  **  **  **  **  **  " + "\r\n");
		}
	}
	
	public static void d(Tag tag, String msg) {
		if (tag.flag || KLog.showAllLogs) {
			Log.d(KLog.TAG + "-" + tag.name, msg);
			KLog.writeFile(tag.name + "\t\t" + msg);
		}
	}
	
	public static void writeFile(String msg) {
		// logFile stays null when no log config exists, so it cannot serve as the lock
		synchronized (KLog.class) {
			FileWriter writer = null;
			try {
				if (KLog.logFile != null) {
					// Opening in append mode and closing on every call keeps no file handle open
					// between entries.
					writer = new FileWriter(KLog.logFile, true);
					// Each entry is followed by a blank line.
					writer.write(format.format(new Date(System.currentTimeMillis())) + " : " + msg + "\r\n\r\n");
					writer.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		
	
	}
	
	public void readAndWriteLogs() {
		BufferedReader in = null;
		try {
			// The -d option dumps the current buffer and exits; the filter keeps AndroidRuntime
			// errors and every line under the Kinside tag.
			Process mLogcatProc = Runtime.getRuntime().exec(new String[] {"logcat","-d","AndroidRuntime:E",KLog.TAG + ":V","*:S"} );
			in = new BufferedReader(new InputStreamReader(mLogcatProc.getInputStream()));
			StringBuilder log=new StringBuilder();
			String line;
			String separator = System.getProperty("line.separator");
			while ((line = in.readLine()) != null) {
				log.append(line);
				log.append(separator);
			}
		} catch (IOException e) {
			KLog.w(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {} //ignore
			}			
		}
	}
	
	/**
	 * Unlike KBugDialog.DToast, this is gated by showAllLogs rather than by isdebug.
	 */
	public static void showToast(Context context, String msg) {
		if (KLog.showAllLogs) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
}
