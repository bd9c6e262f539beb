/*
 * Turns up to four texture regions into Button styles, then into plain buttons or ButtonImage icon
 * buttons; every path goes through style, which wraps each region that is present.
 */
package com.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Buttons from regions: up, down, checked and checked-down. A click toggles the checked state,
 * so a four-frame button shows which of two states it is in.
 */
class ButtonFactory {
	static Button create(TextureRegion... frames) {
		// One region serves as both up and down, and absent checked frames stay null; e.g.
		// create(a, b) gives up a, down b and no checked looks.
		return createStates(frames[0], frames.length > 1 ? frames[1] : frames[0],
				frames.length > 2 ? frames[2] : null, frames.length > 3 ? frames[3] : null);
	}

	static Button createStates(TextureRegion up, TextureRegion down, TextureRegion checked,
			TextureRegion checkedDown) {
		return new Button(style(up, down, checked, checkedDown));
	}

	static ButtonImage createWithIcon(TextureRegion up, TextureRegion down, TextureRegion checked,
			TextureRegion checkedDown, TextureRegion icon) {
		return new ButtonImage(style(up, down, checked, checkedDown), icon);
	}

	static ButtonStyle style(TextureRegion up, TextureRegion down, TextureRegion checked,
			TextureRegion checkedDown) {
		ButtonStyle style = new ButtonStyle(drawable(up), drawable(down), drawable(checked));
		// The three-argument constructor covers up, down and checked only, so checkedDown is set
		// on its own.
		style.checkedDown = drawable(checkedDown);
		return style;
	}

	static Drawable drawable(TextureRegion region) {
		return region == null ? null : new TextureRegionDrawable(region);
	}
}
