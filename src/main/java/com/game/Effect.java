package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One playing effect. It draws nothing and removes itself after a second unless it loops.
 */
class Effect extends Actor {
	static final float LIFE = 1f;
	final boolean loop;
	float time;

	Effect(String name, boolean loop) {
		setName(name);
		this.loop = loop;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		if (!loop && time >= LIFE)
			remove();
	}
}
