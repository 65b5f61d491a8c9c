/* Stand-in for the Mogoo (Kudong) channel SDK's MogooError (outside code that cannot be had here):
 * an SDK error; getMErrorMessage() and getMessage() give the same text. */
package com.mogoo.error;

public class MogooError extends Exception {
	private static final long serialVersionUID = 1L;

	public MogooError(String message) {
		super(message);
	}

	public String getMErrorMessage() {
		return getMessage();
	}
}
