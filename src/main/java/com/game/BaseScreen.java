package com.game;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ScreenUtils;
import com.sg.cyvidex.GMain;

import java.util.function.Supplier;

/**
 * A screen drawn on the ui layer. Leaving a screen disposes it, which empties the ui layer.
 */
public class BaseScreen implements Screen {
	public static BaseGame game;

	public static void setScreen(BaseScreen next) {
		game.setScreen(next);
	}

	/**
	 * Runs the transition on the ui layer, then switches.
	 */
	public void changeScreen(final BaseScreen next, Transition transition) {
		LayerManager.getLayer(Layer.ui).addAction(Actions.sequence(transition.action(),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						setScreen(next);
					}
				})));
	}

	/**
	 * A labelled button on parent that goes on to the screen next builds.
	 */
	static Button link(Group parent, String text, float x, float y, final Supplier<BaseScreen> next) {
		return UiHelper.onClick(UiHelper.button(parent, text, x, y), new Runnable() {
			@Override
			public void run() {
				SoundPlayer.playSound("button.mp3");
				setScreen(next.get());
			}
		});
	}

	/**
	 * The screen's heading, centred at the top.
	 */
	static Label title(String text) {
		Label label = UiHelper.createLabel(text, Color.WHITE, 2);
		label.setPosition(240 - label.getWidth(), GMain.screenHeight - 160);
		LayerManager.add(Layer.ui, label);
		return label;
	}

	/**
	 * The menu panel of the hangar and boss screens: back to the stage screen, and the hint while
	 * nothing is bought.
	 */
	static void fillMenuPanel(Group menuPanel) {
		menuPanel.setPosition(0, GMain.screenHeight - 90);
		link(menuPanel, "Back", 8, 10, GMain::createSceneState);
		if (!GameState.isBought())
			UiHelper.addHint(230, 20, menuPanel);
		LayerManager.add(Layer.ui, menuPanel);
	}

	public void refreshCrystals() {
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		LayerManager.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		LayerManager.resize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
		LayerManager.clear(Layer.ui);
		GMain.setState(-1);
	}
}
