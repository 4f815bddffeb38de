package app;

import java.util.TimerTask;

/**
 * Timer callback that repaints the splash screen, moving it on by one frame each time it fires.
 */
final class RepaintTask2 extends TimerTask {
  private SplashCanvas canvas;

  public RepaintTask2(SplashCanvas canvas) {
    this.canvas = canvas;
  }

  /**
   * Runs on the Timer's own background thread each time it is due.
   */
  public final void run() {
    canvas.requestRepaint();
  }
}
