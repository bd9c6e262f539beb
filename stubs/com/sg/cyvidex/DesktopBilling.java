package com.sg.cyvidex;

import com.badlogic.gdx.Gdx;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.scene.DialogIntereface;

/**
 * Stand-in for the billing service on the desktop. Every purchase answers unpaid (GMessage.sendFail);
 * only a test's own code may set paid, and then it answers GMessage.sendSuccess.
 */
public class DesktopBilling implements DialogIntereface {
	public boolean paid;

	@Override
	public void sendMessage(int msg) {
		if (paid)
			GMessage.sendSuccess();
		else
			GMessage.sendFail();
	}

	@Override
	public void exit() {
		Gdx.app.exit();
	}

	@Override
	public void recordLog(String msg) {
		System.out.println(msg);
	}
}
