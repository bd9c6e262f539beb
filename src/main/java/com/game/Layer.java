package com.game;

/**
 * The stage's layers, bottom to top: the battle world, then the interface.
 */
public enum Layer {
	sprite, ui
}
