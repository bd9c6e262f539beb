package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Selects its part; a tap on the part already selected also offers the upgrade to max (popId 1).
 */
class PartClickListener extends ClickListener {
	final UpgradeScreen screen;
	final int index;

	PartClickListener(UpgradeScreen screen, int index) {
		this.screen = screen;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		boolean again = UpgradeScreen.selectedPart == index;
		screen.selectPart(index);
		if (again)
			screen.showPopup(index, 1);
		super.clicked(event, x, y);
	}
}
