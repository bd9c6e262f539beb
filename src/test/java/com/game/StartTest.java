/*
 * After start the game needs a load and shows the PopupOpener screen; once frames pass it must be
 * on the main menu with the Start, Upgrade and Shop buttons.
 */
package com.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sg.cyvidex.GMain;

import org.junit.Test;

public class StartTest {
	@Test
	public void startsOnTheFirstScreenAndGoesOnToTheMainMenu() {
		GMain game = Headless.start();
		assertTrue(GMain.needsLoad);
		assertTrue(game.getScreen() instanceof PopupOpener);
		Headless.frames(3, 0.5f);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		for (String button : new String[] { "Start", "Upgrade", "Shop" })
			assertNotNull(button, Headless.find(Headless.ui(), button));
	}
}
