/*
 * Reports the replay position as the controller player's current second. It returns 0 whenever the
 * player is null, so callers get a start position instead of a failure.
 */
package com.obdera.talvivel.live.view.livecontroller;

import player.view.PlayPositionProvider;

/**
 * {@link LiveReplayController} {@link PlayPositionProvider} 实现
 */
class ReplayPositionProvider implements PlayPositionProvider {
    final LiveReplayController controller;

    ReplayPositionProvider(LiveReplayController controller) {
        this.controller = controller;
    }

    @Override
    public long getPosition() {
        return controller.player == null ? 0 : controller.player.getCurrentSecond();
    }
}
