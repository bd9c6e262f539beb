package com.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * How a screen leaves: the ui layer fades out over the duration while it slides distance units
 * in the direction (0 up, 1 down, 2 right, 3 left).
 */
class Transition {
	static final int[][] steps = { { 0, 1 }, { 0, -1 }, { 1, 0 }, { -1, 0 } };
	final float duration;
	final int direction;
	final float distance;
	final Interpolation interpolation;

	Transition(float duration, int direction, float distance, Interpolation interpolation) {
		this.duration = duration;
		this.direction = direction;
		this.distance = distance;
		this.interpolation = interpolation;
	}

	static Transition create(float duration, int direction) {
		return new Transition(duration, direction, 0, Interpolation.linear);
	}

	Action action() {
		return Actions.parallel(Actions.fadeOut(duration, interpolation),
				Actions.moveBy(steps[direction][0] * distance, steps[direction][1] * distance,
						duration, interpolation));
	}
}
