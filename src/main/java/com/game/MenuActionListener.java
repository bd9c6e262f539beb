/*
 * Pause-menu click handler. It always removes the overlay and plays the button sound, then acts on
 * its action byte. Action 1 exits and 2 resumes through GMessage, each with lastType set first.
 * Action 3 stops all sounds and opens a new scene state, and any other value reopens a panel.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

final class MenuActionListener extends ClickListener {
	final Group overlay;
	final byte action;

	MenuActionListener(Group overlay, byte action) {
		this.overlay = overlay;
		this.action = action;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.overlay.remove();
		SoundPlayer.playSound("button.mp3");
		switch (this.action) {
			case 1: {
				if (GMain.state != 5) {
					GMessage.lastType = 0;
				} else {
					GMessage.lastType = 1;
				}
				GMessage.exitGame();
				break;
			}
			case 2: {
				GMessage.lastType = 1;
				if (GMain.state != 5) {
					GMessage.lastType = 1;
				}
				GMessage.resumeGame();
				break;
			}
			case 3: {
				SoundPlayer.stopAll();
				BattleHud.screen.setScreen(GMain.createSceneState());
				break;
			}
			default: {
				// Battle mode 1 reopens panel 0; every other mode reopens panel 2.
				if (BattleMode.getMode() == 1) {
					UiHelper.showPanel(0);
				} else {
					UiHelper.showPanel(2);
				}
				break;
			}
		}
		super.clicked(event, x, y);
	}
};
