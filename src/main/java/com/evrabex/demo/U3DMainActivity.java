/*
 * Connects a Unity player activity to the LanPlatform SDK in both directions. The public methods
 * that nothing in this class calls post SDK calls to the UI thread with mContext, which onCreate
 * sets before initialization starts. The lan* methods hand JSON payloads to LanRole, LanServer and
 * LanPay ahead of later calls. Every SDK result the shared listener handles is wrapped by
 * AndroidJavaReceiveString into a cmd/result/data JSON message and sent to the Unity object named
 * by U3DNode. Lifecycle, intent, configuration and permission events are passed to the LanPlatform
 * instance.
 */
package com.evrabex.demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.normerex.bean.LanPay;
import com.normerex.bean.LanRole;
import com.normerex.bean.LanServer;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.normerex.listener.LanPlatformListener;
import com.normerex.platform.LanPlatform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class U3DMainActivity extends UnityPlayerActivity {

	private Context mContext = null;
	/**
	 * The name of the Unity GameObject that receives the messages sent by
	 * AndroidJavaReceiveString.
	 */
	private String U3DNode = "sdkmain";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mContext must be set before the runnable below, because every bridge method reads it; a
		// bridge call made before onCreate would pass null.
		mContext = this;
		LanPlatform.getInstance().onCreate(this);
		// runOnUiThread runs the initialization at once when already on the UI thread, as it is in
		// onCreate, and otherwise posts it.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.initFFPlatform(mContext, true, lanPlatformListener);
			}
		});
	}

	@Override
	protected void onRestart() {
		// The lifecycle hooks notify LanPlatform before super, while onNewIntent,
		// onConfigurationChanged and the permission result below notify it after super.
		LanPlatform.getInstance().onRestart(this);
		super.onRestart();
	}

	@Override
	protected void onStart() {
		LanPlatform.getInstance().onStart(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		LanPlatform.getInstance().onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		LanPlatform.getInstance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		LanPlatform.getInstance().onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LanPlatform.getInstance().onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LanPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		LanPlatform.getInstance().onNewIntent(this, newIntent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LanPlatform.getInstance().onConfigurationChanged(this,newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LanPlatform.getInstance().onRequestPermissionResult(this, requestCode, permissions, grantResults);
	}



	public String Extension(String oper,String key,String current,String Ext,
			JSONObject content, boolean firstBoot) {
		return Ext;
	}

	/**
	 * The lan* setters parse on the calling thread, not the UI thread, and must run before the
	 * matching platform call, for example lanRole before createRole.
	 */
	public void lanRole(String roleInfoJsonString) {
		LanRole.getInstance().parseRoleInfo(roleInfoJsonString);
	}

	public void lanServer(String serverInfoJsonString) {
		LanServer.getInstance().parseServerInfo(serverInfoJsonString);
	}

	public void lanPay(String payInfoJsonString) {
		LanPay.getInstance().parsePayInfo(payInfoJsonString);
	}
	
	/**
	 * Each bridge method returns at once; the SDK call runs later on the UI thread, and its
	 * outcome arrives through lanPlatformListener.
	 */
	public void login() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.login(mContext, lanPlatformListener);
			}
		});
	}

	public void loginout() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.loginout(mContext, lanPlatformListener);
			}
		});
	}

	public void switchAccount() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.switchAccount(mContext, lanPlatformListener);
			}
		});
	}

	public void pay() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.pay(mContext, lanPlatformListener);
			}
		});
	}

	public void userCenter() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.userCenter(mContext, lanPlatformListener);
			}
		});
	}

	public void bbs() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.bbs(mContext, lanPlatformListener);
			}
		});
	}

	public void feedback() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.feedback(mContext, lanPlatformListener);
			}
		});
	}

	public void showBalance() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.showBalance(mContext, lanPlatformListener);
			}
		});
	}

	public void antiAddiction() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.antiAddiction(mContext, lanPlatformListener);
			}
		});
	}

	public void realNameSignIn() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.realNameSignIn(mContext, lanPlatformListener);
			}
		});
	}

	public void selectServer() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.selectServer(mContext, lanPlatformListener);
			}
		});
	}

	public void createRole() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.createRole(mContext, lanPlatformListener);
			}
		});
	}

	public void enterGame() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.enterGame(mContext, lanPlatformListener);
			}
		});
	}

	public void roleUpgrade() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.roleUpgrade(mContext, lanPlatformListener);
			}
		});
	}

	public void exitPage() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.exitPage(mContext, lanPlatformListener);
			}
		});
	}

	/**
	 * Besides any outside caller, exitResult calls this when the result is EXIT_EXIT.
	 */
	public void close() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				LanPlatform.close();
			}
		});
	}

	public void resetapp(){
		// Relaunches the app: the package's launch intent is started with FLAG_ACTIVITY_CLEAR_TOP,
		// and then System.exit(0) ends the current process, so nothing after this call runs.
		Intent intent = UnityPlayer.currentActivity.getPackageManager().getLaunchIntentForPackage(UnityPlayer.currentActivity.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		UnityPlayer.currentActivity.startActivity(intent);
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 退出游戏事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// exitPage only queues the SDK exit page, and the key event still goes on to the Unity
			// activity's default handling below.
			this.exitPage();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void AndroidJavaReceiveString(final String cmd, final int result,final String data) {
		// If a put fails, the exception is printed and the partly filled object is still sent. A
		// null data leaves out the "data" key, because org.json treats put with a null value as a
		// removal.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cmd", cmd);
			jsonObject.put("result", result);
			jsonObject.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Calls the Unity method AndroidJavaReceiveString on the U3DNode object with the JSON
		// text, for example {"cmd":"login","result":...,"data":...}.
		UnityPlayer.UnitySendMessage(U3DNode, "AndroidJavaReceiveString", jsonObject.toString());
	}

	public LanPlatformListener lanPlatformListener = new LanPlatformListener() {
		@Override
		public void leavePlatform() {
			super.leavePlatform();
			// Sent with result 0 and empty data, because this callback carries no values.
			U3DMainActivity.this.AndroidJavaReceiveString("leavePlatform",0,"");
		}
			
		@Override
		public void onInitializeResult(int result, String msg) {
			super.onInitializeResult(result, msg);
			U3DMainActivity.this.AndroidJavaReceiveString("init", result, msg);
		}
	
		@Override
		public void loginResult(int result, String msg) {
			super.loginResult(result, msg);
			String loginData = msg;
			if (result == PlatformBean.LOGIN_STATUS_SUCC) {
				// On success Unity receives the full LanUser info instead of the SDK message; any
				// other result sends msg.
				loginData = LanUser.getLanUserAll();
			}
			U3DMainActivity.this.AndroidJavaReceiveString("login", result, loginData);
		}
	
		@Override
		public void paymentResult(int result, String msg) {
			super.paymentResult(result, msg);
			U3DMainActivity.this.AndroidJavaReceiveString("paymentResult", result, msg);
		}
	
		@Override
		public void logoutResult(int result, String msg) {
			U3DMainActivity.this.AndroidJavaReceiveString("logoutResult", result, msg);
		}
	
		@Override
		public void exitResult(int result, String msg) {
			U3DMainActivity.this.AndroidJavaReceiveString("exitResult", result, msg);
			// Unity gets the result first; only EXIT_EXIT then closes the SDK through close().
			if (result == PlatformBean.EXIT_EXIT) {
				U3DMainActivity.this.close();
			}
		}
	
		@Override
		public void orderIDResult(int result, String msg) {
	
		}
	
		@Override
		public void onAntiAddictionResult(int result, String msg) {
			U3DMainActivity.this.AndroidJavaReceiveString("onAntiAddictionResult", result, msg);
		}
	
		@Override
		public void switchAccountResult(int result, String msg) {
			U3DMainActivity.this.AndroidJavaReceiveString("switchAccountResult", result, msg);
			// Unity is messaged first; on a successful switch, resetapp then relaunches the app
			// and ends this process.
			if (result == PlatformBean.SWITCH_ACCOUNT_SUCC) {
				U3DMainActivity.this.resetapp();
			}
		}
	
		@Override
		public void userInitiativeLogoutResult(int result, String msg) {
			U3DMainActivity.this.AndroidJavaReceiveString("userInitiativeLogoutResult", result, msg);
		}
	
		@Override
		public void onRealNameSignInResult(int result, String msg) {
			U3DMainActivity.this.AndroidJavaReceiveString("onRealNameSignInResult", result, msg);
		}
	};
}
