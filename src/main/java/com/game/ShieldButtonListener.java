/*
 * Sends each click on the shield button to the static BattleHud.useShield, then lets ClickListener
 * finish its own handling.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShieldButtonListener extends ClickListener {
	ShieldButtonListener(BattleHud hud) {
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		BattleHud.useShield();
		super.clicked(event, x, y);
	}
}
