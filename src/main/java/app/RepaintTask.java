/*
 * Timer task that advances the shared animation frame, wrapping at the UI frame count, then
 * repaints the given MainCanvas.
 */
package app;

import java.util.TimerTask;

import unnamed.Ui;

final class RepaintTask extends TimerTask {

    private MainCanvas canvas;

    public RepaintTask(MainCanvas handler) {
        this.canvas = handler;
    }

    public final void run() {
        if (++TextStyles.animationFrame >= Ui.getFrameCount()) {
            TextStyles.animationFrame = 0;
        }
        canvas.repaint();
    }
}
