package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Closes the pause panel that holds the gift button and opens the shop dialog, whose closing
 * resumes play.
 */
class GiftButtonListener extends ClickListener {
	final Actor button;

	GiftButtonListener(Actor button) {
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playSound("button.mp3");
		button.getParent().remove();
		UiHelper.showPanel(3);
		super.clicked(event, x, y);
	}
}
