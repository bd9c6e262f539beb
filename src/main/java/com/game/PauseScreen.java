package com.game;

/**
 * A screen that only GMain's factory names.
 */
public class PauseScreen extends BaseScreen {
}
