/* Stand-in for the Mogoo (Kudong) channel SDK's ServiceListener (outside code that cannot be had here):
 * the logout result callback. */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.MogooError;

public interface ServiceListener {
	void onMogooError(MogooError error);

	void onError(Error error);

	void onComplete(Bundle bundle);
}
