/*
 * Fills the ui layer when shown: five item icons that select on tap, four skill buttons, a marker
 * under the selected item, the premium and shop buttons, and the menu panel. selectedIndex is
 * static, so the choice outlasts the screen, while instance points at the live screen until
 * dispose.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.cyvidex.GMain;

/**
 * The hangar (state 2): five items, gray while locked, one of them selected; four skill buttons,
 * gray while UnlockState locks them; the pay panel and the shop dialog.
 */
public class GameContext extends BaseScreen {
	public static GameContext instance;
	public static int selectedIndex, currentIndex;
	public final Image[] icons = new Image[5];
	public final Button[] skillButtons = new Button[4];
	public Group menuPanel = new Group();
	Image marker;

	public GameContext() {
		instance = this;
	}

	@Override
	public void show() {
		GMain.setState(2);
		Group ui = LayerManager.getLayer(Layer.ui);
		title("Hangar");
		for (int i = 0; i < icons.length; i++) {
			final int item = i;
			icons[i] = UiHelper.onClick(new Image(GuideManager.atlas.findRegion("icon")), () -> select(item));
			// Icons sit 90 apart, so x is 20, 110, 200, 290 and 380.
			icons[i].setPosition(20 + 90 * i, 560);
			if (GameState.isLocked(i))
				icons[i].setColor(Color.GRAY);
			ui.addActor(icons[i]);
		}
		for (int i = 0; i < skillButtons.length; i++) {
			skillButtons[i] = ButtonFactory.create(GuideManager.atlas.findRegion("icon"));
			skillButtons[i].setPosition(60 + 95 * i, 420);
			if (UnlockState.locked[i])
				skillButtons[i].setColor(Color.GRAY);
			ui.addActor(skillButtons[i]);
		}
		marker = new Image(GuideManager.atlas.findRegion("hint"));
		ui.addActor(marker);
		// Runs after the marker exists, since select moves it; it restores the saved choice.
		select(selectedIndex);
		UiHelper.button(ui, "Premium", 130, 280).addListener(new ResumeListener());
		UiHelper.onClick(UiHelper.button(ui, "Shop", 130, 200), () -> UiHelper.showPanel(3));
		buildMenuPanel();
		UiHelper.setup();
	}

	public void select(int index) {
		selectedIndex = index;
		// E.g. the icon at (200, 560) puts the marker at (220, 515).
		marker.setPosition(icons[index].getX() + 20, icons[index].getY() - 45);
	}

	public void buildMenuPanel() {
		fillMenuPanel(menuPanel);
	}

	@Override
	public void dispose() {
		// super.dispose empties the ui layer before the instance is dropped.
		super.dispose();
		instance = null;
	}
}
