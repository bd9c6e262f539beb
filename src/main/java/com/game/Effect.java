package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One playing effect. There is no particle art, so it draws nothing.
 */
class Effect extends Actor {
}
