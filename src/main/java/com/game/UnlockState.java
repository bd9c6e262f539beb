package com.game;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

/**
 * The unlock screen (state 5), reached from a strengthened part; its button confirms and goes on to
 * the stage screen. It shares SceneState's pending flag.
 */
public class UnlockState extends SceneState {
	/**
	 * The skill slots still locked; slot 3, the ultimate, is bought.
	 */
	public static final boolean[] locked = { false, false, false, true };

	@Override
	public void show() {
		GMain.setState(5);
		title("New power unlocked!");
		UiHelper.onClick(UiHelper.button(LayerManager.getLayer(Layer.ui), "Go on", 130, 400),
				GMessage::onConfirm);
		UiHelper.setup();
	}
}
