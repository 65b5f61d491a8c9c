/* Stand-in for the Mogoo (Kudong) channel SDK's DialogListener (outside code that cannot be had here):
 * the login result callback. */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;

public interface DialogListener {
	void onMogooError(MogooError error);

	void onError(DialogError error);

	void onComplete(Bundle bundle);

	void onCannel();
}
