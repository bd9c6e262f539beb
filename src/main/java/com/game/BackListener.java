/*
 * Handles the back button of the upgrade screen. A click plays a sound and slides to either the
 * main menu or the scene state, chosen by UpgradeScreen.fromMenu. Pressing tints the button grey
 * and releasing restores white, so press feedback does not depend on where the click leads.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;

class BackListener extends ClickListener {
	final UpgradeScreen screen;
	final ButtonImage button;
	
	BackListener(UpgradeScreen screen, ButtonImage button) {
		this.screen = screen;
		this.button = button;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playSound("back.mp3");
		// Both branches use this one 0.3-second circleOut slide, so the outgoing screen animates
		// the same way whichever target is chosen.
		SlideTransition transition = SlideTransition.create(.3f, 2,
				240, Interpolation.circleOut);
		// Clearing MainMenuScreen.init before going back to the menu.
		if (UpgradeScreen.fromMenu) {
			MainMenuScreen.init = false;
			screen.changeScreen(GMain.createMainMenuScreen(), transition);
			
		} else {
			screen.changeScreen(GMain.createSceneState(), transition);
		}

		super.clicked(event, x, y);
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}					
}
