/*
 * Runnable that writes one text into both the title and subtitle views of the controller's panel.
 * It skips a null text, a missing panel, or either view that is missing.
 */
package com.obdera.player.playerui;

class TextUpdateTask implements Runnable {
    final PlayerUiController host;
    final String text;

    TextUpdateTask(PlayerUiController c, String t) {
        host = c;
        text = t;
    }

    @Override
    public void run() {
        if (host.panelView != null && text != null) {
            if (host.panelView.titleView != null) {
                host.panelView.titleView.setText(text);
            }
            if (host.panelView.subtitleView != null) {
                host.panelView.subtitleView.setText(text);
            }
        }
    }
}
