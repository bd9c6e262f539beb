package com.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * A Button with an icon image on it: at the offsets from its corner, or from its centre when the
 * align is Align.center.
 */
class ButtonImage extends Button {
	final Image icon;
	int iconAlign;
	float iconOffsetX, iconOffsetY;

	ButtonImage(ButtonStyle style, TextureRegion icon) {
		super(style);
		this.icon = new Image(icon);
		addActor(this.icon);
	}

	void setIconAlign(int align) {
		iconAlign = align;
	}

	void setIconOffsetX(float x) {
		iconOffsetX = x;
	}

	void setIconOffsetY(float y) {
		iconOffsetY = y;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		boolean centred = iconAlign == Align.center;
		icon.setPosition((centred ? (getWidth() - icon.getWidth()) / 2 : 0) + iconOffsetX,
				(centred ? (getHeight() - icon.getHeight()) / 2 : 0) + iconOffsetY);
		super.draw(batch, parentAlpha);
	}
}
