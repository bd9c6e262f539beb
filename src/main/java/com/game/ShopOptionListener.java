/*
 * Click handler for the shop dialog's four options. Each click plays the shield sound, hides the
 * overlay and dialog, acts on the option, and finally removes the dialog from the ui layer.
 * Options 0 and 3 only send GMessage codes 15 and 14. Option 1 sends code 1 and resumes the
 * countdown, and option 2 is a gem purchase.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.core.util.GMessage;

final class ShopOptionListener extends ClickListener {
	final Group overlay;
	final ColorOverlay dialog;
	final int option;
	final ButtonImage button;

	ShopOptionListener(Group overlay, ColorOverlay dialog, int option, ButtonImage button) {
		this.overlay = overlay;
		this.dialog = dialog;
		this.option = option;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.playSound("shield.mp3");
		overlay.remove();
		dialog.setVisible(false);
		switch (this.option) {
			case 0:
				GMessage.send(15);
				break;
			case 1:
				GMessage.send(1);
				BattleHud.resumeAfterCountdown();
				break;
			case 2: {
				// Item 4 costs 50000 gems
				if (GameState.getGems() < 50000) {
					UiHelper.showToast("\u5b9d\u77f3\u4e0d\u8db3\uff01");
					UiHelper.showPanel(3);
					break;
				}
				// At 60000 gems this leaves 10000. Item 4 is then unlocked and saved, and its icon
				// is turned white.
				GameState.spendGems(50000);
				GameState.setLocked(4, false);
				SceneSwitcher.save(0, null);
				UiHelper.showToast("\u6210\u529f\u83b7\u5f97\u96f7\u9706\u4e4b\u6012\uff01");
				if (GameContext.instance != null)
					GameContext.instance.icons[4].setColor(Color.WHITE);
				AchievementManager.unlock(44);
				BattleHud.resumeAfterCountdown();
				break;
			}
			case 3:
				GMessage.send(14);
				break;
		}
		LayerManager.removeOverlay(Layer.ui, this.dialog);
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
};
