/*
 * Declares the operations for switching a player view between portrait and full screen.
 */
package player.view;

public interface FullScreenControl {

    void cutPortraitScreen();

    void cutFullScreenScreen();

    void enterFullScreen();

    boolean exitFullScreen();

    boolean isFullScreen();

    void toggleScreen();

}
