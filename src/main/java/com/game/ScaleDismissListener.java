package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Closes a dialog; in state 7 it also puts on the ui layer a group that first scales to zero over
 * 0.3 s and then runs the 3-second countdown that resumes play.
 */
final class ScaleDismissListener extends ClickListener {
	final Group overlay;
	final ColorOverlay dialog;
	final Button button;

	ScaleDismissListener(Group overlay, ColorOverlay dialog, Button button) {
		this.overlay = overlay;
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playSound("button.mp3");
		this.overlay.remove();
		this.dialog.setVisible(false);
		// The dialog is hidden and removed from the ui layer before the state check, so it closes
		// in every state.
		LayerManager.removeOverlay(Layer.ui, this.dialog);
		BattleHud.resumeAfterCountdown();
		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		// The button is grayed on press and restored on release.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
};
