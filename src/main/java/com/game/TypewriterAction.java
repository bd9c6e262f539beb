/*
 * Updater that reveals text into a label one character per elapsed interval, playing a sound for
 * each character. It reports done once the whole text is shown.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class TypewriterAction implements ActUpdater {
	final String text;
	final float interval;
	final Label label;
	float timer;
	int shown;

	TypewriterAction(String text, float interval, Label label) {
		this.text = text;
		this.interval = interval;
		this.label = label;
	}

	@Override
	public boolean act(float delta, Actor actor) {
		// Catches up in one frame. With interval 0.1 and a timer of 0.25, two characters appear
		// and 0.05 carries over. The current delta only counts on the next call.
		for (int i = 0; i < text.length(); ++i) {
			if (timer > interval) {
				++shown;
				shown = Math.min(shown, text.length());
				label.setText(text.substring(0, shown));
				SoundPlayer.playSound("word.mp3");
				timer -= this.interval;
			}
		}
		timer += delta;
		return shown >= text.length();
	}
}
