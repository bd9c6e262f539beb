package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;

/**
 * Tutorials, and the shared UI atlas that PopupOpener loads before any screen uses it.
 */
public class GuideManager extends BaseScreen {
	public static TextureAtlas atlas;

	/**
	 * Types text out beside target over a dim overlay. A tap ends the guide and marks tutorial id
	 * done, and saves.
	 */
	static void showGuide(final UpgradeScreen screen, final int id, String text, Group target) {
		final Group guide = new Group();
		ColorOverlay dim = new ColorOverlay();
		dim.setArea(true, 0, 0, 480, GMain.screenHeight);
		dim.setColor(0, 0, 0, 0.6f);
		guide.addActor(dim);
		guide.addActor(target);
		Image box = new Image(atlas.findRegion("box"));
		box.setPosition(40, target.getY() + 200);
		guide.addActor(box);
		Label label = UiHelper.createLabel("", Color.WHITE, UiHelper.fontScale);
		label.setPosition(60, box.getY() + 60);
		label.addAction(CustomAction.create(new TypewriterAction(text, 0.05f, label)));
		guide.addActor(label);
		UiHelper.onClick(guide, () -> {
			guide.remove();
			GameState.teached[id] = true;
			screen.guideActive = true;
			SceneSwitcher.save(0, null);
		});
		LayerManager.add(Layer.ui, guide);
	}
}
