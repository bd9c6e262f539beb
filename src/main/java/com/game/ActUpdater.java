package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One step of a CustomAction, run every frame on the actor that holds the action. Returns true
 * once it is done.
 */
public interface ActUpdater {
	boolean act(float delta, Actor actor);
}
