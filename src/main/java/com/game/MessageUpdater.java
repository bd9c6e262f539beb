package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * GMessage's per-frame hook. Purchase results reach GMessage straight from the dialog
 * interface's call, so there is nothing to hand on between frames; it stays registered.
 */
public class MessageUpdater implements ActUpdater {
	@Override
	public boolean act(float delta, Actor actor) {
		return false;
	}
}
