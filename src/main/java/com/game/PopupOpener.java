package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.cyvidex.GMain;

/**
 * The first screen. init loads the shared UI atlas and goes on to the main menu a second later.
 */
public class PopupOpener extends BaseScreen {
	@Override
	public void show() {
		title("Loading...");
	}

	public static void init() {
		GuideManager.atlas = new TextureAtlas(Gdx.files.internal("ui/ui.pack"));
		LayerManager.getLayer(Layer.ui).addAction(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				setScreen(GMain.createMainMenuScreen());
			}
		})));
	}
}
