/*
 * One-shot updater that plays its sound on the first act call and reports done on that same call.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class PlaySoundAction implements ActUpdater {
	final String sound;

	PlaySoundAction(String sound) {
		this.sound = sound;
	}

	@Override
	public boolean act(float delta, Actor actor) {
		SoundPlayer.playSound(this.sound);
		return true;
	}
}
