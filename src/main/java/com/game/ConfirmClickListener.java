package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.sg.cyvidex.core.util.GMessage;

/**
 * Buys what the popup offers: the same message as showPopup's inactive path (5, 6 for the selected
 * part, else 14), then closes the popup.
 */
class ConfirmClickListener extends CancelClickListener {
	final int popId;

	ConfirmClickListener(UpgradeScreen screen, int popId, Button button) {
		super(screen, popId, button);
		this.popId = popId;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playSound("button.mp3");
		GMessage.send(popId == 0 ? 5 : popId == 1 ? 6 : 14);
		super.clicked(event, x, y);
	}
}
