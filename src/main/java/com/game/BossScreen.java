package com.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;

/**
 * The boss screen (state 4), with the menu panel of the hangar.
 */
public class BossScreen extends BaseScreen {
	public static BossScreen instance;
	public Group menuPanel = new Group();

	public BossScreen() {
		instance = this;
	}

	@Override
	public void show() {
		GMain.setState(4);
		title("Boss");
		buildMenuPanel();
		UiHelper.setup();
	}

	public void buildMenuPanel() {
		fillMenuPanel(menuPanel);
	}

	@Override
	public void dispose() {
		super.dispose();
		instance = null;
	}
}
