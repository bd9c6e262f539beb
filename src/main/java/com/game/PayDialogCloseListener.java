/*
 * Closes the pay dialog by dropping the panel and background references and unloading
 * /ui/pay_bg.pack. On the first close it also selects index 0, sets the game-over flag and saves.
 * Play then resumes through the battle countdown.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PayDialogCloseListener extends ClickListener {
	final Button button;

	PayDialogCloseListener(Button button) {
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// The panel must leave the stage before its static reference is cleared, because the
		// removal goes through that reference.
		UiHelper.payPanel.remove();
		UiHelper.payPanel = null;
		UiHelper.payBackground = null;
		AssetManager.unload("/ui/pay_bg.pack");
		// Only the first close selects index 0, marks the prompt done and saves. Later closes only
		// dismiss the dialog.
		if (!GameState.isGameOver()) {
			GameContext.selectedIndex = 0;
			if (GameContext.instance != null)
				GameContext.instance.select(GameContext.selectedIndex);
			GameState.setGameOver(true);
			SceneSwitcher.save(0, null);
		}
		// Runs on every close, whether or not the branch above ran.
		BattleHud.resumeAfterCountdown();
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
}
