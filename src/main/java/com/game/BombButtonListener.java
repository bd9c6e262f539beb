package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Spends a bomb; with none left it pauses play and offers bombs (result 1).
 */
class BombButtonListener extends ClickListener {
	BombButtonListener(BattleHud hud, Button button) {
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (GameState.getBombs() > 0) {
			GameState.setBombs(GameState.getBombs() - 1);
		} else {
			EffectLoader.setPaused(true);
			SoundPlayer.pause();
			BattleHud.showResult(1);
		}
		super.clicked(event, x, y);
	}
}
