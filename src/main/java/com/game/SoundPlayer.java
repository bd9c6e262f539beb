/*
 * Keeps one Sound for each file name in a static map, filled lazily by playSound. Pause, resume
 * and stopAll loop over every sound cached so far.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Plays the sounds under sound/, each loaded once, while GameState.soundOn is set.
 */
public class SoundPlayer {
	static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	public static void playSound(String name) {
		// While muted nothing is loaded or played, so a name first asked for during mute is loaded
		// on a later call.
		if (!GameState.soundOn)
			return;
		Sound sound = sounds.get(name);
		// The first play of a name loads it and caches it; later plays reuse the same Sound.
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + name));
			sounds.put(name, sound);
		}
		sound.play();
	}

	public static void pause() {
		for (Sound sound : sounds.values())
			sound.pause();
	}

	public static void resume() {
		for (Sound sound : sounds.values())
			sound.resume();
	}

	static void stopAll() {
		for (Sound sound : sounds.values())
			sound.stop();
	}
}
