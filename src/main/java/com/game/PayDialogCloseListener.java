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
		UiHelper.payDialog.remove();
		// Both static references are cleared after removal, and the background pack is unloaded.
		UiHelper.payDialog = null;
		UiHelper.payContent = null;
		AssetLoader.unload("/ui/pay_bg.pack");
		// Only the first close selects index 0, marks the prompt done and switches scene. Later
		// closes only dismiss the dialog.
		if (!GameState.isPayPromptDone()) {
			GameContext.selectedIndex = 0;
			GameContext.current.select(GameContext.selectedIndex);
			GameState.setPayPromptDone(true);
			SceneSwitcher.switchScene(0, (SceneListener) null);
		}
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
