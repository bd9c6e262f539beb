/*
 * Builds the shop on the ui layer: a button for each offer that sends a GMessage type, a counts
 * label, and a Back link to the main menu. The static counts label lets UiHelper.refreshShop write
 * to it from anywhere while the shop is shown.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

/**
 * The shop: buys types 16 to 20 and shows what the player holds, which UiHelper.refreshShop
 * redraws.
 */
public class ShopScreen extends BaseScreen {
	static final String[] offers = { "Supervalue pack", "Luxury box", "20000 gems", "5 bombs", "5 shields" };
	static Label counts;

	@Override
	public void show() {
		Group ui = LayerManager.getLayer(Layer.ui);
		title("Shop");
		for (int i = 0; i < offers.length; i++) {
			// The index is copied into a final local so each lambda sends its own type: offer 0
			// sends 16 and offer 4 sends 20. The buttons step down 70 units from y 600.
			final int type = 16 + i;
			UiHelper.onClick(UiHelper.button(ui, offers[i], 130, 600 - 70 * i), () -> GMessage.send(type));
		}
		counts = UiHelper.createLabel("", Color.WHITE, UiHelper.fontScale);
		counts.setPosition(130, 200);
		ui.addActor(counts);
		UiHelper.refreshShop();
		link(ui, "Back", 130, 80, GMain::createMainMenuScreen);
		UiHelper.setup();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Cleared so that refreshShop, which skips a null label, stops writing to the label of a
		// disposed screen.
		counts = null;
	}
}
