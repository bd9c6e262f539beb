package com.game;

/**
 * Whether play takes input; the countdown gives it back when it ends.
 */
class GameInput {
	static boolean enabled = true;
}
