/*
 * Click handler for the exit prompt. Option 1 opens a fresh scene state and saves slot 0, and any
 * other option shuts the application down. Pressing and releasing tint the button gray and white.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;

final class ExitOptionListener extends ClickListener {
	final int option;
	final Button button;

	ExitOptionListener(int option, Button button) {
		this.option = option;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Controller.buttonPressed = true;
		if (this.option == 1) {
			BattleHud.screen.setScreen(GMain.createSceneState());
			SceneSwitcher.save(0, null);
		} else {
			// System.exit ends the process here, so super.clicked below runs only on the option 1
			// path.
			GMain.dialog.exit();
			Gdx.app.exit();
			System.exit(0);
		}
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
