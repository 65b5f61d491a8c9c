/* Stand-in for the Mogoo (Kudong) channel SDK's DialogError (outside code that cannot be had here):
 * an error from the login dialog. */
package com.mogoo.error;

public class DialogError extends Exception {
	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
