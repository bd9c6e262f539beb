package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Strengthens the selected part when the gems cover the cost, and shows its new level; otherwise
 * opens the crystal popup (popId 0).
 */
class StrengthenClickListener extends ClickListener {
	final UpgradeScreen screen;
	final int cost;

	StrengthenClickListener(UpgradeScreen screen, int cost, Button button) {
		this.screen = screen;
		this.cost = cost;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (GameState.getGems() >= cost) {
			screen.strengthenPart(UpgradeScreen.selectedPart);
			screen.refreshInfoPanel();
		} else {
			screen.showPopup(UpgradeScreen.selectedPart, 0);
		}
		super.clicked(event, x, y);
	}
}
