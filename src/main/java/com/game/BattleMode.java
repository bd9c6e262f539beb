package com.game;

/**
 * The mode of the running battle, and whether the player can be hurt.
 */
class BattleMode {
	static int mode;
	static boolean vulnerable = true;

	static int getMode() {
		return mode;
	}

	static void setVulnerable(boolean value) {
		vulnerable = value;
	}
}
