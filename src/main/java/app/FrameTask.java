/*
 * Each timer run advances the shared animation frame, wrapping it to zero at Ui's frame count,
 * then ticks GameClock and refreshes the owner.
 */
package app;

import java.util.TimerTask;

import unnamed.Ui;

final class FrameTask extends TimerTask {
	
	private GameClock owner; 
	
	public FrameTask(GameClock owner) { 
		this.owner = owner;
	}
	
	public final void run() {
		if (++TextStyles.animationFrame >= Ui.getFrameCount()) { 
			TextStyles.animationFrame = 0;
		}
		GameClock.tick();
		owner.refresh();
	}
	
}
