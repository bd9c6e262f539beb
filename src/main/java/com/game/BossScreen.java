package com.game;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The boss screen (state 4), with the menu panel of the hangar.
 */
public class BossScreen extends BaseScreen {
	public static BossScreen instance;
	public Group menuPanel;

	public void buildMenuPanel() {
		fillMenuPanel(menuPanel);
	}
}
