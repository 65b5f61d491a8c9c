/* Stand-in for the Duoku (Baidu games) channel SDK's DKContainerActivity (outside code that cannot be had here):
 * the login screen's activity; the stand-in never starts it. */
package com.duoku.platform.ui;

import android.app.Activity;

public class DKContainerActivity extends Activity {
}
