/*
 * Timer task that calls tick on its GameCanvas on every run.
 */
package app;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {
  private GameCanvas owner;

  public UpdateTask(GameCanvas owner) {
    this.owner = owner;
  }

  public final void run() {
    this.owner.tick();
  }
}
