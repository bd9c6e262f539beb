package com.game;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A layer of the battle world; it stands still while the battle is paused.
 */
class EffectLayer extends Group {
	@Override
	public void act(float delta) {
		if (!EffectLoader.isPaused())
			super.act(delta);
	}
}
