/*
 * Transition.create fixes the distance at 0 with linear interpolation. This subtype's create
 * passes all four settings through, so a real slide distance and easing can be given.
 */
package com.game;

import com.badlogic.gdx.math.Interpolation;

/**
 * A Transition that slides as it fades.
 */
final class SlideTransition extends Transition {
	SlideTransition(float duration, int direction, float distance, Interpolation interpolation) {
		super(duration, direction, distance, interpolation);
	}

	static SlideTransition create(float duration, int direction, float distance,
			Interpolation interpolation) {
		return new SlideTransition(duration, direction, distance, interpolation);
	}
}
