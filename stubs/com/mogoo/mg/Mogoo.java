/* Stand-in for the Mogoo (Kudong) channel SDK's Mogoo class (outside code that cannot be had here):
 * the concrete SDK class passed to MGBaseAbstract.getInstance; all behaviour is in MGBaseAbstract. */
package com.mogoo.mg;

import com.mogoo.appserver.MGBaseAbstract;

public class Mogoo extends MGBaseAbstract {
}
