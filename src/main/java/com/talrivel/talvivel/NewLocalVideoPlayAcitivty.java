package com.talrivel.talvivel;

/**
 * Plays a downloaded video ("path" and "name" extras). It is the local play of MediaPlayActivity,
 * under the name the downloaded video list starts.
 */
public class NewLocalVideoPlayAcitivty extends MediaPlayActivity {
}
