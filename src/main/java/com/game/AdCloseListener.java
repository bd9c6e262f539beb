/*
 * Handles the close button of the ad panel. A click raises Controller.buttonPressed, takes the
 * panel off the stage and, when an ad interface is installed, reports the close to it. Pressing
 * tints the button gray and releasing turns it white again.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.AdInterface;
import com.sg.cyvidex.GMain;

final class AdCloseListener extends ClickListener {
	final Button button;

	AdCloseListener(Button button) {
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Controller.buttonPressed = true;
		UiHelper.adPanel.remove();
		// With a null interface the notice is skipped, but the panel has already been removed.
		if (GMain.adInterface != null)
			GMain.adInterface.showAd(AdInterface.ACTION_CLOSED_AD);
		super.clicked(event, x, y);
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
