/*
 * Click handler that reopens panel 0. When GMain.state is 2 it first copies the selected index
 * into the current index. No press tint is applied.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;

final class ResumeListener extends ClickListener {
	ResumeListener() {
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (GMain.state == 2) {
			GameContext.currentIndex = GameContext.selectedIndex;
		}
		UiHelper.showPanel(0);
		super.clicked(event, x, y);
	}
}
