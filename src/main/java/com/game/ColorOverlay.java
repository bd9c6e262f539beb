/*
 * Draws its bounds in the actor's colour by stretching one shared white pixel, and setArea decides
 * whether touches stop at it.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A rectangle in the actor's colour; while it takes touches, nothing under it gets them.
 */
public class ColorOverlay extends Actor {
	static Texture white;

	void setArea(boolean swallowTouches, float x, float y, float width, float height) {
		setBounds(x, y, width, height);
		setTouchable(swallowTouches ? Touchable.enabled : Touchable.disabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The pixel texture is made on first draw and shared by all overlays; the pixmap is freed
		// once it is uploaded.
		if (white == null) {
			Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixel.setColor(Color.WHITE);
			pixel.fill();
			white = new Texture(pixel);
			pixel.dispose();
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(white, getX(), getY(), getWidth(), getHeight());
		// Resets the tint so later draws in the batch are not coloured.
		batch.setColor(Color.WHITE);
	}
}
