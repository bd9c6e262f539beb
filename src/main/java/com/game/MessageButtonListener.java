/*
 * Button listener that sends GMessage code 0 on each click, after the base ClickListener has
 * handled it. It tints the button gray while pressed and white on release.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.core.util.GMessage;

final class MessageButtonListener extends ClickListener {
	final Button button;

	MessageButtonListener(Button button) {
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// Nothing is removed from the stage here, so the button stays on screen after the message
		// goes out.
		GMessage.send(0);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
};
