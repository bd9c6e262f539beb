/*
 * Per-frame updater that spawns one Effect2 effect at a fixed point and sets its scale, then
 * reports unfinished until its duration has passed. The effect goes into the given parent, or into
 * the ui layer when parent is null.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class DelayedScaleAction implements ActUpdater {
	final Group parent;
	final Effect2 effects;
	final float targetX;
	final float targetY;
	final float scaleX;
	final float scaleY;
	final float duration;
	float elapsed;

	DelayedScaleAction(Group parent, Effect2 effects, float targetX, float targetY, float scaleX, float scaleY,
			float duration) {
		this.parent = parent;
		this.effects = effects;
		this.targetX = targetX;
		this.targetY = targetY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.duration = duration;
		elapsed = 0.0F;
	}

	@Override
	public boolean act(float delta, Actor actor) {
		// Spawn the effect on the first update only
		if (elapsed == 0.0F) {
			Effect effect;
			if (parent != null) {
				effect = effects.spawn(parent, targetX, targetY);
			} else {
				effect = effects.spawn(LayerManager.getLayer(Layer.ui), targetX, targetY);
			}
			if (scaleX == 1.0F && scaleY == 1.0F) {
				effect.setScale(1.0F, 1.0F);
			} else {
				effect.setScale(scaleX, scaleY);
			}
		}
		boolean done;
		// Done comes one call after elapsed reaches duration. With duration 0.5 and delta 0.2,
		// elapsed goes 0.2, 0.4, 0.6 and the fourth call returns true. A duration of 0 finishes on
		// the first call.
		if (elapsed < duration) {
			elapsed += delta;
			done = false;
		} else {
			done = true;
		}
		return done;
	}
}
