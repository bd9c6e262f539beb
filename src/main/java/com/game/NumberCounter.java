package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Draws a number from one region split into equal cells: the digits 0 to 9, then the extra
 * characters given. The anchor places the text around the position: bit 4 ends it there, bit 2
 * centres it upright. It only draws, so a tap goes to the button under it.
 */
class NumberCounter extends Actor {
	final TextureRegion[] cells;
	final String chars;
	final int spacing;
	int anchor;
	String text;

	NumberCounter(TextureRegion strip, int value, int spacing) {
		this(strip, value, spacing, (byte) 0);
	}

	NumberCounter(TextureRegion strip, int value, int spacing, byte anchor) {
		this(strip, String.valueOf(value), "", spacing, anchor);
	}

	NumberCounter(TextureRegion strip, int value, String extra, int spacing, int anchor) {
		this(strip, String.valueOf(value), extra, spacing, anchor);
	}

	NumberCounter(TextureRegion strip, String text, String extra, int spacing, int anchor) {
		chars = "0123456789" + extra;
		cells = strip.split(strip.getRegionWidth() / chars.length(), strip.getRegionHeight())[0];
		this.spacing = spacing;
		this.anchor = anchor;
		setTouchable(Touchable.disabled);
		setText(text);
	}

	void setValue(int value) {
		setText(String.valueOf(value));
	}

	void setText(String text) {
		this.text = text;
		setSize(Math.max(0, text.length() * step() - spacing), cells[0].getRegionHeight());
	}

	void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	void scale(float x, float y) {
		scaleBy(x, y);
	}

	int step() {
		return cells[0].getRegionWidth() + spacing;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float x = getX() - ((anchor & 4) != 0 ? getWidth() : 0);
		float y = getY() - ((anchor & 2) != 0 ? getHeight() / 2 : 0);
		for (int i = 0; i < text.length(); i++) {
			int cell = chars.indexOf(text.charAt(i));
			if (cell >= 0)
				batch.draw(cells[cell], x + i * step(), y, getOriginX() - i * step(), getOriginY(),
						cells[cell].getRegionWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
		batch.setColor(Color.WHITE);
	}
}
