package com.game;

/**
 * Set when a dialog button took the touch.
 */
class Controller {
	static boolean buttonPressed;
}
