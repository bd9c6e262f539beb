package com.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A named effect, loaded once through EffectLoader.load. There is no particle art: each spawn is
 * an Effect actor that shows nothing.
 */
public class Effect2 {
	static final ObjectMap<String, Effect2> loaded = new ObjectMap<String, Effect2>();

	void setLoop(boolean loop) {
	}

	/**
	 * Plays on the ui layer.
	 */
	void play(float x, float y) {
		spawn(LayerManager.getLayer(Layer.ui), x, y);
	}

	Effect spawn(Group parent, float x, float y) {
		Effect effect = new Effect();
		effect.setPosition(x, y);
		parent.addActor(effect);
		return effect;
	}

	public static void release() {
		loaded.clear();
	}
}
