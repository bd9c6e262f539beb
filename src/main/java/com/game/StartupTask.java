package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.sg.cyvidex.GMain;

import java.io.DataInputStream;

/**
 * Starts the game: reads the two data tables and handles the keys. Back (Escape on the desktop)
 * opens the pause panel in battle, and elsewhere the exit dialog with the ad panel over it.
 */
public class StartupTask extends InputAdapter {
	public StartupTask(BaseGame game, boolean catchMenu, boolean catchBack) {
		Gdx.input.setCatchKey(Keys.MENU, catchMenu);
		Gdx.input.setCatchKey(Keys.BACK, catchBack);
		UpgradeLevels.load(new DataInputStream(Gdx.files.internal("data/upgrade.dat").read()));
		UserLevels.load(new DataInputStream(Gdx.files.internal("data/user.dat").read()));
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode != Keys.BACK && keycode != Keys.ESCAPE)
			return false;
		if (GMain.state == 7) {
			BattleHud.showGiftPanel();
		} else {
			UiHelper.showPanel(2);
			UiHelper.showPanel(1);
		}
		return true;
	}
}
