/*
 * Shows debug feedback on screen, gated by the static isdebug switch, which defaults to true and
 * can be changed through init. test builds a vertical layout with a text view and a close button.
 * In debug mode only, it shows that layout in a plain Dialog with the bug text, and the button
 * cancels that dialog. DToast shows a short toast under the same switch.
 */
package com.dorvazo.kinside.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class KBugDialog extends Dialog{

	public KBugDialog(Context context) {
		super(context);
	}
	
	/**
	 * Sets isdebug and returns the new value.
	 */
	static public  boolean init(boolean boole){
		isdebug =boole;
		return isdebug;		
	}  
	
	static boolean isdebug =true;

	static public  void test(Context  ctx,String bug){
		LinearLayout mLayout = new LinearLayout(ctx);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mLayout.setGravity(Gravity.CENTER);
		 LinearLayout.LayoutParams b_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both views share these params, so each gets the same 15 top and 20 bottom margin.
		b_lp.topMargin = 15;
		b_lp.bottomMargin=20;
		TextView text = new TextView(ctx);
		text.setId(KUtils.getIdByName(ctx, "id", "textview"));
		text.setLayoutParams(b_lp);
		Button button = new Button(ctx);
		button.setText("关闭");
		button.setId(KUtils.getIdByName(ctx, "id", "button"));
		button.setLayoutParams(b_lp);
		mLayout.addView(text);
		mLayout.addView(button);
	// The layout is built even when isdebug is false; only the text and the dialog are skipped.
	if(isdebug){
        // 对该布局上的控件进行处理
        text.setText(bug);
		final Dialog dialog = new Dialog(ctx);
		dialog.setContentView(mLayout);
		dialog.show();
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});	
      }
    }
   
	static public  void DToast(Context  ctx,String text){
		if(isdebug){
			Toast.makeText(ctx,text, Toast.LENGTH_SHORT).show();
		}
	}
		
}
