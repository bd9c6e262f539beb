package com.game;

import com.badlogic.gdx.Game;

/**
 * Keeps the stage's viewport on the window's size, without moving the camera that LayerManager
 * placed.
 */
public class ResizeListener {
	public ResizeListener(Game game) {
	}

	void resize(int width, int height) {
		LayerManager.stage.getViewport().update(width, height);
	}
}
