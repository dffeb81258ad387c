package com.obdera.baseplayer;

/**
 * hideToolbar reads isPrepared to keep the toolbar up until the player is prepared.
 */
public abstract class PlayerBase implements PlayerControl {

    public abstract boolean isPlaying();

    public abstract void releasePlayer();

    public abstract boolean isPrepared();
}
