package com.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group that draws its children only inside the clip rectangle, in its own coordinates.
 */
class ClipBar extends Group {
	final Rectangle clip = new Rectangle();

	void setClip(float x, float y, float width, float height) {
		clip.set(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		batch.flush();
		if (clipBegin(clip.x, clip.y, clip.width, clip.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
