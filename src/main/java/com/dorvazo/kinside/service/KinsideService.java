/*
 * Runs a service that, once started, clears the device log and copies filtered logcat output line
 * by line into KLog's file until told to stop. onStartCommand runs at most one reader thread at a
 * time, guarded by the logging flag. Bound clients get an MBinder, whose setShouldServiceExit
 * posts a message to a private HandlerThread. One second later that handler sets the shared
 * shouldExit flag, stops the service and ends the process.
 */
package com.dorvazo.kinside.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dorvazo.kinside.utils.KLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class KinsideService extends Service {
	/**
	 * This static flag is checked before each line the reader thread reads; the handler sets it
	 * just before exiting the process.
	 */
	private static boolean shouldExit = false;
	private volatile boolean logging = false;
	private HandlerThread handlerThread;
	private Handler handler;
	
	public static final int STARTID_STARTLOGERROR = 100; 

	@Override
	public void onCreate() {
		handlerThread = new HandlerThread("KinsideService_handler"); 
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			
			@Override
			public void handleMessage(Message msg) {
				// What -1 is the only message handled, and it is the one setShouldServiceExit
				// sends.
				if (msg.what == -1) {
					shouldExit = true;
					stopSelf();
					System.exit(0);
				}
			}
			
		};
		super.onCreate();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.e("Kinside", "onBind");
		return new MBinder();
	}
	
	class MBinder extends Binder implements BindServiceInterface {
		@Override
		public void setShouldServiceExit() {
			KLog.e(KLog.Tag.KINSIDE, "KinsideService setShouldExit");
			if (handler != null) {
				KLog.e(KLog.Tag.KINSIDE, "KinsideService handler != null");
				// Posting, rather than exiting here, runs the shutdown on the handler thread one
				// second later.
				handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
			}
		}

		@Override
		public Handler getServiceHandler() {
			return handler;
		}
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId)
	{
		KLog.e(KLog.Tag.KINSIDE, "KinsideService onCreate");
		// A second start while the reader runs returns without creating a new thread, so only one
		// logcat copy runs.
		if (logging) {
			return super.onStartCommand(intent, flags, startId);
		}
		logging = true;

		new Thread("KINSIDE_LOGERROR") {

			@Override
			public void run() {
				
				Process process = null;
				BufferedReader bufferedReader = null;
				try {
					// Clearing first means the file gets only entries logged after this start.
					Runtime.getRuntime().exec("logcat -c");
					// The filter keeps AndroidRuntime and Debug at all levels and ActivityManager
					// at warning and above, and silences every other tag.
					process = 
							Runtime.getRuntime().exec("logcat AndroidRuntime:V Debug:V ActivityManager:W *:S");
					bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					String line = null;
					// readLine blocks until logcat prints, so a set shouldExit is only noticed
					// after the next line arrives.
					while (!shouldExit && (line = bufferedReader.readLine()) != null) {
						KLog.writeFile(line);
					}
					Log.e("Kinside", "shouldExit");
					KLog.e(KLog.Tag.KINSIDE, "KinsideService shouldExit");
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("Kinside", "logcat logger is error");
					KLog.writeFile("logcat logger is error");
				} finally {
					// Resetting logging lets a later onStartCommand start a fresh reader after an
					// IOException or an exit.
					logging = false;
					if (process != null) {
						process.destroy();
					}
					if (bufferedReader != null) {
						try {
							bufferedReader.close();
						} catch (IOException e) {
						}
					}
				}
				
			}
			
		}.start();
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
    public void onLowMemory()
	{
        super.onLowMemory();
    }
}
