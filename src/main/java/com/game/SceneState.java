package com.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;

/**
 * The stage screen (state 3): on to battle, the upgrade screen, the hangar, or back to the menu.
 * The first battle runs in mode 0, which pays the first-mission reward.
 */
public class SceneState extends BaseScreen {
	/**
	 * Set while the unlock screen waits to be confirmed.
	 */
	public static boolean pending;

	@Override
	public void show() {
		GMain.setState(3);
		Group ui = LayerManager.getLayer(Layer.ui);
		title("Stage select");
		link(ui, "Battle", 130, 540, () -> GMain.createNumberedScreen(GameState.getMaxRank() == 0 ? 0 : 1));
		link(ui, "Upgrade", 130, 460, () -> {
			UpgradeScreen.fromMenu = false;
			return GMain.createUpgradeScreen();
		});
		link(ui, "Hangar", 130, 380, GMain::createGameContext);
		link(ui, "Menu", 130, 300, GMain::createMainMenuScreen);
		UiHelper.setup();
	}
}
