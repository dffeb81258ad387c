/*
 * Advances the MusicCircleView's rotation by one degree per run, wraps it back to 0 at 360,
 * redraws, and reposts itself after rotateSpeed milliseconds.
 */
package com.obdera.talvivel.course.widget;

class MusicRotateTask implements Runnable {
  final MusicCircleView view;
  MusicRotateTask(MusicCircleView view) {
    this.view = view;
  }

  @Override
  public void run() {
    if (view.spinning) {
      view.rotationAngle += 1;
      if (view.rotationAngle >= 360) {
        view.rotationAngle = 0;
      }
      view.invalidate();
    }
    // Reposts whether or not the view is spinning; stopRotation's removeCallbacks is what ends the
    // loop.
    view.handler.postDelayed(this, view.rotateSpeed);
  }
}
