/*
 * Timer task that advances the HelpCanvas animation on each run.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
  private HelpCanvas canvas;

  public RefreshTask(HelpCanvas canvas) {
    this.canvas = canvas;
  }

  public final void run() {
    canvas.advanceAnimation();
  }
}
