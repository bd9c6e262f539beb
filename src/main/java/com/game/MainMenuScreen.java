package com.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.cyvidex.GMain;

/**
 * The main menu: on to the stage screen, the upgrade screen and the shop.
 */
public class MainMenuScreen extends BaseScreen {
	/**
	 * Set once the menu has faded in; cleared to fade it in again on the next visit.
	 */
	static boolean init;

	@Override
	public void show() {
		Group ui = LayerManager.getLayer(Layer.ui);
		title("Main menu");
		link(ui, "Start", 130, 500, GMain::createSceneState);
		link(ui, "Upgrade", 130, 420, () -> {
			UpgradeScreen.fromMenu = true;
			return GMain.createUpgradeScreen();
		});
		link(ui, "Shop", 130, 340, GMain::createShopScreen);
		if (!init) {
			ui.getColor().a = 0;
			ui.addAction(Actions.fadeIn(0.5f));
			init = true;
		}
		UiHelper.setup();
	}
}
