package com.game;

import com.badlogic.gdx.Game;

/**
 * The Game that every BaseScreen switches through.
 */
public abstract class BaseGame extends Game {
	protected BaseGame() {
		BaseScreen.game = this;
	}
}
