package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Closes the popup of the upgrade screen: its overlay and its dialog group.
 */
class CancelClickListener extends ClickListener {
	final UpgradeScreen screen;

	CancelClickListener(UpgradeScreen screen, int popId, Button button) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.overlay.remove();
		screen.dialogGroup.remove();
		super.clicked(event, x, y);
	}
}
