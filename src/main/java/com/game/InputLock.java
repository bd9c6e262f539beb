package com.game;

import com.badlogic.gdx.InputProcessor;

/**
 * Holds the key handler; LayerManager puts the stage in front of it.
 */
public class InputLock {
	static InputProcessor handler;

	public static void setHandler(InputProcessor keyHandler) {
		handler = keyHandler;
	}
}
