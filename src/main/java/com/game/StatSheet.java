package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The player in battle: four stats (health first), its codes and health.
 */
class StatSheet extends Actor {
	final int[] stats = new int[4];
	int[] codes;
	int health;

	/**
	 * Copies values into the stats from index start; health refills to the first stat.
	 */
	void setStats(int start, int[] values) {
		System.arraycopy(values, 0, stats, start, values.length);
		health = stats[0];
	}

	void setCodes(int[] codes) {
		this.codes = codes;
	}

	int getHealth() {
		return health;
	}

	/**
	 * Alive, or a life left to revive with.
	 */
	boolean canContinue() {
		return health > 0 || GameState.getLives() > 0;
	}

	void setInvincibleTime(float time) {
	}

	void showShield() {
	}
}
