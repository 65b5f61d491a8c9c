/* Stand-in for the Mogoo (Kudong) channel SDK's PaymentTO (outside code that cannot be had here):
 * the payment request the game fills in. */
package com.mogoo.common;

public class PaymentTO {
	public String uid;
	public String usn;
	public String gid;
	public String sid;
	public String eif;
	public String nickname;
	public String fixedmoney;
	public String paymoney;
}
