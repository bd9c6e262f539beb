package com.game;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * An Action that hands every frame to an ActUpdater.
 */
public class CustomAction extends Action {
	final ActUpdater updater;

	CustomAction(ActUpdater updater) {
		this.updater = updater;
	}

	static CustomAction create(ActUpdater updater) {
		return new CustomAction(updater);
	}

	@Override
	public boolean act(float delta) {
		return updater.act(delta, actor);
	}
}
