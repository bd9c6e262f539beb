package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * An entry of the pause panel: 0 resumes through the countdown, 1 opens the menu dialog, 2 turns
 * the sound on or off (the button's frames show which).
 */
class PauseMenuListener extends ClickListener {
	final int entry;

	PauseMenuListener(int entry, Actor button) {
		this.entry = entry;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playSound("button.mp3");
		switch (entry) {
		case 0:
			BattleHud.giftPanel.addAction(Actions.scaleTo(0, 0, 0.1f));
			BattleHud.giftPanel.addAction(BattleHud.createCountdown(3, BattleHud.giftPanel));
			break;
		case 1:
			BattleHud.giftPanel.remove();
			UiHelper.showPanel(4);
			break;
		case 2:
			GameState.soundOn = !GameState.soundOn;
			break;
		}
		super.clicked(event, x, y);
	}
}
