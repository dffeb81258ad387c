package com.obdera.baseplayer.listener;

/**
 * Receives play and pause events. PlaybackCallbackAdapter implements it for the player activity.
 */
public interface NetStateCallback {
   void onPlay();
   
   void onPause();
}
