/*
 * Keeps the battle world in static fields: start puts the player on one pausable layer and an
 * effect layer above it, both on the sprite layer, and the pause flag stops both from acting.
 * Effects are cached by name and spawned onto any parent.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The battle world: the player on its layer, the effect layer above it, and the pause flag.
 */
public class EffectLoader {
	private static final EffectLoader instance = new EffectLoader();
	private static boolean paused;
	static StatSheet player;
	static EffectLayer playerLayer;
	static EffectLayer effectLayer;

	public static EffectLoader getInstance() {
		return instance;
	}

	/**
	 * Builds the world on the sprite layer, unpaused.
	 */
	static void start() {
		playerLayer = new EffectLayer();
		effectLayer = new EffectLayer();
		player = new StatSheet();
		player.setPosition(240, 150);
		playerLayer.addActor(player);
		LayerManager.add(Layer.sprite, playerLayer);
		LayerManager.add(Layer.sprite, effectLayer);
		// Clearing the flag here means a new battle never starts frozen by the last one's pause.
		paused = false;
	}

	public static void setPaused(boolean value) {
		paused = value;
	}

	public static boolean isPaused() {
		return paused;
	}

	static StatSheet getPlayer() {
		return player;
	}

	static EffectLayer getEffectLayer() {
		return effectLayer;
	}

	static EffectLayer getPlayerLayer() {
		return playerLayer;
	}

	public boolean isAlive() {
		return player.getHealth() > 0;
	}

	public void revivePlayer() {
		// Refills health from stats[0]; isAlive then reads true while health stays above 0, and
		// both need start to have run.
		player.health = player.stats[0];
	}

	public void resumeGame() {
		setPaused(false);
	}

	static Effect2 load(String name) {
		Effect2 effect = Effect2.loaded.get(name);
		if (effect == null) {
			effect = new Effect2();
			Effect2.loaded.put(name, effect);
		}
		return effect;
	}

	static void playEffect(String name, Group parent, float x, float y, boolean loop) {
		load(name).spawn(parent, x, y);
	}
}
