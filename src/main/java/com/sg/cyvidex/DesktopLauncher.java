package com.sg.cyvidex;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 480 x 848 window, with the desktop's billing and ad stand-ins.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		GMain.setDialog(new DesktopBilling());
		GMain.setAdInterface(new DesktopAds());
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Shooter");
		config.setWindowedMode(480, 848);
		config.setResizable(false);
		new Lwjgl3Application(new GMain(), config);
	}
}
