package com.game;

/**
 * The mode of the running battle.
 */
class BattleMode {
	static int mode;

	static int getMode() {
		return mode;
	}

	static void setVulnerable(boolean value) {
	}
}
