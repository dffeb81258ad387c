/*
 * An interface with a single no-argument release method for implementers to supply.
 */
package com.obdera.baseplayer;

public interface PlayerControl {
   void release();
}
