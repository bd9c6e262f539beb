/*
 * Plays a sound and opens popup 0 on the upgrade screen when clicked, and tints its button grey
 * while pressed and white on release.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CrystalListener extends ClickListener {
	final UpgradeScreen screen;
	final Button button;

	CrystalListener(UpgradeScreen screen,Button button) {
		this.screen = screen;
		this.button = button;
	}
	@Override
	public void clicked(InputEvent event, float x,
			float y) {
		SoundPlayer.playSound("crystal.mp3");
		// showPopup's early return for maxed parts applies only to popup id 1, so part 0's level
		// never blocks this popup.
		screen.showPopup(0,  0);
		super.clicked(event, x, y);
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
