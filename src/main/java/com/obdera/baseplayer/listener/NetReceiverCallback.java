/*
 * Extends the platform's PhoneStateListener and adds a setListener entry point taking a
 * HeadsetPlugCallback.
 */
package com.obdera.baseplayer.listener;

import android.telephony.PhoneStateListener;

public class NetReceiverCallback extends PhoneStateListener {

   public void setListener(HeadsetPlugCallback listener) {
      throw null;
   }
}
