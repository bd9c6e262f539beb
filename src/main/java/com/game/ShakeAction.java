/*
 * A TemporalAction that gets its target group from LayerManager in obtain, moves that group to a
 * random offset on every update, and returns it to the origin in end.
 */
package com.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Shakes a layer, less and less, for its duration, then puts it back.
 */
class ShakeAction extends TemporalAction {
	Group target;

	static ShakeAction obtain(float duration, Layer layer) {
		ShakeAction action = new ShakeAction();
		action.setDuration(duration);
		action.target = LayerManager.getLayer(layer);
		return action;
	}

	@Override
	protected void update(float percent) {
		// The bound falls linearly with progress: at percent 0.5 offsets lie within plus or minus
		// 3 units, and at percent 1 they are 0.
		float amount = 6 * (1 - percent);
		target.setPosition(MathUtils.random(-amount, amount), MathUtils.random(-amount, amount));
	}

	@Override
	protected void end() {
		// This puts the layer at (0, 0), not at wherever it stood before the shake began.
		target.setPosition(0, 0);
	}
}
