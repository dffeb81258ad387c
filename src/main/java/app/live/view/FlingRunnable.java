/*
 * Callback that SlideGestureHandler posts to the view on touch release, reporting the end of the
 * gesture to that handler's listener.
 */
package app.live.view;

class FlingRunnable implements Runnable{

        final SlideGestureHandler slideGestureHandler;

        FlingRunnable(SlideGestureHandler slideGestureHandler) {
            this.slideGestureHandler = slideGestureHandler;
        }

        @Override
        public void run() {
            // Mode and progress are read when this runs, not when it was posted.
            slideGestureHandler.listener.onProgressEnded(slideGestureHandler.activeMode, slideGestureHandler.progress);
        }
}
