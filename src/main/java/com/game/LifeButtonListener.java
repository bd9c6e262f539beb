/*
 * A click hands off to BattleHud.consumeLife, then runs the usual ClickListener handling.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LifeButtonListener extends ClickListener {
	LifeButtonListener(BattleHud hud) {
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		BattleHud.consumeLife();
		super.clicked(event, x, y);
	}
}
