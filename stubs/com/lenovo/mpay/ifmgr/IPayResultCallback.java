/* Stand-in for the Lenovo channel SDK's IPayResultCallback (outside code that cannot be had here):
 * only a marker type, whose presence lets the Lenovo channel be picked. */
package com.lenovo.mpay.ifmgr;

public interface IPayResultCallback {
}
