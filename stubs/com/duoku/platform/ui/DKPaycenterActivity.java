/* Stand-in for the Duoku (Baidu games) channel SDK's DKPaycenterActivity (outside code that cannot be had here):
 * the pay screen's activity; the stand-in never starts it. Its presence also lets the channel be picked. */
package com.duoku.platform.ui;

import android.app.Activity;

public class DKPaycenterActivity extends Activity {
}
