/* Stand-in for the Mogoo (Kudong) channel SDK's PaymentListener (outside code that cannot be had here):
 * the payment result callback; onComplete's bundle carries "state". */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.MogooError;

public interface PaymentListener {
	void onMogooError(MogooError error);

	void onError(Error error);

	void onComplete(Bundle bundle);
}
