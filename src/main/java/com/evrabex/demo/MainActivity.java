/*
 * Drives a test screen for the LanPlatform SDK. onCreate makes this activity the click handler for
 * fourteen buttons and then starts SDK initialization, and onClick maps each button id to one
 * LanPlatform call. Buttons that need game data first build a fixed JSON string and hand it to
 * LanPay, LanServer or LanRole before the matching platform call. One shared listener field
 * receives every SDK result and mostly answers with a toast. Lifecycle and activity-result
 * callbacks go to the LanPlatform instance before the framework's own handling, and the back key
 * opens the SDK exit page.
 */
package com.evrabex.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.normerex.bean.LanPay;
import com.normerex.bean.LanRole;
import com.normerex.bean.LanServer;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.normerex.listener.LanPlatformListener;
import com.normerex.platform.LanPlatform;
import com.mitalio.loexu.R;

import org.json.JSONObject;

/**
 * This activity is the single OnClickListener for every button, so onClick tells the buttons apart
 * only by view id.
 */
public class MainActivity extends Activity implements View.OnClickListener{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must define every id looked up below, because findViewById returns null for a
        // missing id and the setOnClickListener call that follows would then throw.
        setContentView(R.layout.activity_main_demo);
        Button btnLogin = (Button)findViewById(R.id.btn_cpp_login);
        btnLogin.setOnClickListener(this);
        Button logout = (Button)findViewById(R.id.btn_cpp_logout);
        logout.setOnClickListener(this);
        Button switchaccount = (Button)findViewById(R.id.btn_cpp_switchaccount);
        switchaccount.setOnClickListener(this);
        Button btnPay = (Button)findViewById(R.id.btn_cpp_pay);
        btnPay.setOnClickListener(this);
        Button userCenter = (Button)findViewById(R.id.btn_cpp_usercenter);
        userCenter.setOnClickListener(this);
        Button bbs = (Button)findViewById(R.id.btn_cpp_BBS);
        bbs.setOnClickListener(this);
        Button feedback = (Button)findViewById(R.id.btn_cpp_feedback);
        feedback.setOnClickListener(this);
        Button showbalance = (Button)findViewById(R.id.btn_cpp_showbalance);
        showbalance.setOnClickListener(this);
        Button antiAddiction = (Button)findViewById(R.id.btn_cpp_anit);
        antiAddiction.setOnClickListener(this);
        Button realName = (Button)findViewById(R.id.btn_cpp_realname);
        realName.setOnClickListener(this);
        Button selectserver = (Button)findViewById(R.id.btn_cpp_selectserver);
        selectserver.setOnClickListener(this);
        Button createrole = (Button)findViewById(R.id.btn_cpp_createrole);
        createrole.setOnClickListener(this);
        Button entergame = (Button)findViewById(R.id.btn_cpp_entergame);
        entergame.setOnClickListener(this);
        Button roleupgrade = (Button)findViewById(R.id.btn_cpp_roleupgrade);
        roleupgrade.setOnClickListener(this);
        
        // Starts SDK initialization with the shared listener, whose field initializer has already
        // run by this point; success or failure comes back through onInitializeResult as a toast.
        LanPlatform.initFFPlatform(this, true, lanPlatformListener);
    }
	
	@Override
    public void onClick(View v) {
		// An if-else chain on the id; an id that matches no branch is ignored.
		int vId =v.getId();
    	if (vId == R.id.btn_cpp_login) {
    		LanPlatform.login(this, lanPlatformListener);
    	} else if (vId == R.id.btn_cpp_logout) {
    		LanPlatform.loginout(this, lanPlatformListener);
    	} else if (vId == R.id.btn_cpp_switchaccount) {
    		LanPlatform.switchAccount(this, lanPlatformListener);
    	} else if (vId == R.id.btn_cpp_pay) {
    		// All eleven values, including productPrice "1", productCount "1" and change_rate "0",
    		// are JSON strings rather than numbers.
    		String payInfoJsonString = "{" + 
    						"\"serverId\":" + "\"1\"," + 
						    "\"serverName\":" + "\"双线1区\"," +
						    "\"serverDesc\":" + "\"s1\"," +
						    "\"roleId\":" + "\"1\"," + 
						    "\"roleName\":" + "\"haha\"," +
						    "\"productId\":" + "\"1\"," + 
						    "\"productName\":" + "\"asdf\"," +
						    "\"productPrice\":" + "\"1\"," + 
						    "\"productCount\":" + "\"1\"," +
						    "\"productDesc\":" + "\"description\"," +
						    "\"change_rate\":" + "\"0\"" 
						+ "}";
    		// The order JSON is given to LanPay before pay() is called, and the payment outcome
    		// arrives in paymentResult.
    		LanPay.getInstance().parsePayInfo(payInfoJsonString);
    		LanPlatform.pay(this, lanPlatformListener);
    	} else if (vId == R.id.btn_cpp_usercenter) {
    		LanPlatform.userCenter(this, lanPlatformListener);
    	} else if (vId == R.id.btn_cpp_BBS) {
    		LanPlatform.bbs(this, lanPlatformListener);
    	} else if (vId == R.id.btn_cpp_feedback) {
    		LanPlatform.feedback(this, lanPlatformListener);
    	} else if (vId == R.id.btn_cpp_showbalance) {
    		LanPlatform.showBalance(this, lanPlatformListener);
    	} else if(vId == R.id.btn_cpp_anit) {
    		LanPlatform.antiAddiction(this, lanPlatformListener);
    	} else if(vId == R.id.btn_cpp_realname) {
    		LanPlatform.realNameSignIn(this, lanPlatformListener);
    	} else if(vId == R.id.btn_cpp_selectserver) {
    		// Carries only serverId; the space after its colon makes no difference to JSON.
    		String serverInfoJsonString = "{" + 
					"\"serverId\": " + "\"1\"" + 
				"}";
    		// Follows the same parse-then-call order as pay: the server info is parsed before
    		// selectServer runs.
    		LanServer.getInstance().parseServerInfo(serverInfoJsonString);
    		LanPlatform.selectServer(this, lanPlatformListener);
    	} else if(vId == R.id.btn_cpp_createrole) {
    		// Create, enter-game, upgrade and back-key exit all send this role shape, and only
    		// roleLevel changes: 1 here and for enterGame, 100 for roleUpgrade, and 101 on back.
    		String createroleInfoJsonString = "{" + 
    						"\"roleId\":" + "\"1\"," +
						    "\"roleName\":" + "\"chasname\"," +
						    "\"roleLevel\":" + "\"1\"," +
						    "\"roleGold\":" + "\"300\"," +
						    "\"roleYb\":" + "\"200\"," +
						    "\"roleServerId\":" + "\"1\"," +
						    "\"roleServerName\":" + "\"servername\"" +
						"}";
    		// Each parseRoleInfo call passes a whole role object to LanRole, and the platform call
    		// for that step comes right after it.
    		LanRole.getInstance().parseRoleInfo(createroleInfoJsonString);
    		LanPlatform.createRole(this, lanPlatformListener);
    	} else if(vId == R.id.btn_cpp_entergame) {
    		String entergameRoleInfoJsonString = "{" + 
							"\"roleId\":" + "\"1\"," +
							"\"roleName\":" + "\"chasname\"," +
							"\"roleLevel\":" + "\"1\"," +
							"\"roleGold\":" + "\"300\"," +
							"\"roleYb\":" + "\"200\"," +
							"\"roleServerId\":" + "\"1\"," +
							"\"roleServerName\":" + "\"servername\"" +
						"}";
    		LanRole.getInstance().parseRoleInfo(entergameRoleInfoJsonString);
    		LanPlatform.enterGame(this, lanPlatformListener);
    	} else if(vId == R.id.btn_cpp_roleupgrade) {
    		// The same role with roleLevel raised from 1 to 100, so roleUpgrade is sent with the
    		// new level.
    		String upgradeRoleInfoJsonString = "{" +
							"\"roleId\":" + "\"1\"," +
							"\"roleName\":" + "\"chasname\"," +
							"\"roleLevel\":" + "\"100\"," +
							"\"roleGold\":" + "\"300\"," +
							"\"roleYb\":" + "\"200\"," +
							"\"roleServerId\":" + "\"1\"," +
							"\"roleServerName\":" + "\"servername\"" +
						"}";
    		LanRole.getInstance().parseRoleInfo(upgradeRoleInfoJsonString);
    		LanPlatform.roleUpgrade(this, lanPlatformListener);
    	}
    }
	 
	/**
	 * The one listener instance passed to every LanPlatform call in this class, so every SDK
	 * callback for this activity lands here; it is created when the activity object is
	 * constructed.
	 */
	public LanPlatformListener lanPlatformListener = new LanPlatformListener() {
		@Override
		public void leavePlatform() {
			super.leavePlatform();
			// The dialog asks whether to leave the game. The negative button is labelled confirm
			// and finishes the activity; the positive button is labelled cancel and, having a null
			// listener, only closes the dialog.
			new AlertDialog.Builder(MainActivity.this)
            .setMessage("确定要离开游戏?")  
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {  
                @Override  
                public void onClick(DialogInterface dialog, int which) {  
                	finish();
                }  
            })  
            .setPositiveButton("取消", null)  
            .show();
		}

		@Override
		public void onInitializeResult(int result, String msg) {
			super.onInitializeResult(result, msg);
			// Any result other than INIT_STATUS_SUCC is shown as an initialization failure.
			if(result == PlatformBean.INIT_STATUS_SUCC) {
				Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
			}
		}
    
		@Override
		public void loginResult(int result, String msg) {
			super.loginResult(result, msg);
			if (result == PlatformBean.LOGIN_STATUS_SUCC) {
				// On success the full user info from LanUser is logged, and the static LanUser.uid
				// is shown in the toast.
				String allLoginInfo = LanUser.getLanUserAll();
				Log.i("--MainActivity--","登录成功> "+allLoginInfo);
				Toast.makeText(MainActivity.this, "登录成功，uid=>"+LanUser.uid, Toast.LENGTH_SHORT).show();
			} else if (result == PlatformBean.LOGIN_STATUS_CANCEL) {
				Toast.makeText(MainActivity.this, "登录取消>"+msg, Toast.LENGTH_SHORT).show();
				// A cancelled login opens login again at once, so the user is prompted until login
				// succeeds or fails.
				LanPlatform.login(MainActivity.this, lanPlatformListener);
			} else {
				Toast.makeText(MainActivity.this, "登录失败>"+msg, Toast.LENGTH_SHORT).show();
			}
			
		}
		
		@Override
		public void paymentResult(int result, String msg) {
			super.paymentResult(result, msg);
			if (result == PlatformBean.PAYMENT_STATUS_SUCC) {
				Toast.makeText(MainActivity.this, "充值成功>"+msg, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MainActivity.this, "充值失败>"+msg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void logoutResult(int result, String msg) {
			// Any status other than LOGINOUT_STATUS_SUCC is shown as a failed logout.
			if (result == PlatformBean.LOGINOUT_STATUS_SUCC) {
				Toast.makeText(MainActivity.this, "注销成功>"+msg, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MainActivity.this, "注销失败>"+msg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void exitResult(int result, String msg) {
			// Only EXIT_ENTER_BBS gets its own message; every other exit result shows a generic
			// exit toast, and the activity is not closed in either case.
			if (result == PlatformBean.EXIT_ENTER_BBS) {
				Toast.makeText(MainActivity.this, "退出进入BBS>"+msg, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MainActivity.this, "退出>"+msg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void orderIDResult(int result, String msg) {
		}
		
		@Override
		public void onAntiAddictionResult(int result, String msg) {
			// A result outside these three anti-addiction states shows no toast.
			if (result == PlatformBean.ANTI_STATE_NOMESSAGE) {
				Toast.makeText(MainActivity.this, "防沉迷查询无信息>"+msg, Toast.LENGTH_SHORT).show();
			} else if (result == PlatformBean.ANTI_STATE_ADULTHOOD) {
				Toast.makeText(MainActivity.this, "已成年>"+msg, Toast.LENGTH_SHORT).show();
			} else if (result == PlatformBean.ANTI_STATE_NONAGE) {
				Toast.makeText(MainActivity.this, "未成年>"+msg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void switchAccountResult(int result, String msg) {
			if (result == PlatformBean.SWITCH_ACCOUNT_SUCC) {
				Toast.makeText(MainActivity.this, "切换成功>"+msg, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MainActivity.this, "切换失败>"+msg, Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onRealNameSignInResult(int result, String msg) {
			// Only the end of the real-name flow is reported; any other result is silent.
			if (result == PlatformBean.REAL_NAME_SIGNIN_OVER) {
				Toast.makeText(MainActivity.this, "实名认证流程结束>"+msg, Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void userInitiativeLogoutResult(int result, String msg) {
			// Only a successful user-initiated logout is shown; other results produce nothing.
			if (result == PlatformBean.USER_INITIATIVE_LOGOUT_SUCC) {
				Toast.makeText(MainActivity.this, "用户主动注销成功>"+msg, Toast.LENGTH_SHORT).show();
			}
		}
	};
    @Override
	protected void onRestart() {
		// Each lifecycle hook below notifies LanPlatform first and then calls super.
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
		// Activity results go to LanPlatform before super, in the same order as the lifecycle
		// hooks.
		LanPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBackKey = false;
		// The back key loads role data with roleLevel 101, opens the SDK exit page and consumes
		// the event, so default back handling never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String exitRoleInfoJsonString = "{" +
							"\"roleId\":" + "\"1\"," +
						    "\"roleName\":" + "\"chasname\"," +
						    "\"roleLevel\":" + "\"101\"," +
						    "\"roleGold\":" + "\"300\"," +
						    "\"roleYb\":" + "\"200\"," +
						    "\"roleServerId\":" + "\"1\"," +
						    "\"roleServerName\":" + "\"servername\"" +
						"}";
			LanRole.getInstance().parseRoleInfo(exitRoleInfoJsonString);
			isBackKey = true;
			LanPlatform.exitPage(this, lanPlatformListener);
		}
		if (isBackKey) {
			return true;
		}
		else {
			// Any key other than back keeps the default Activity handling.
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	
	/**
	 * Returns Ext unchanged; oper, key, current, content and firstBoot are never read, and nothing
	 * in this class calls it.
	 */
	public String Extension(String oper,String key,String current,String Ext,
			JSONObject content, boolean firstBoot) {
		return Ext;
	}

}
