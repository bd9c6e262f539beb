/*
 * These tests drive the game headlessly through button clicks, ESCAPE presses and billing
 * messages, then check the shared static state in GameState, GameContext, BattleHud, EffectLoader
 * and GMessage. The helpers saved and unsave check for and delete the slot0.sav file, so a test
 * can prove that one particular action wrote a save. hangar walks from the menu through Start and
 * Hangar, and escape feeds the key straight to the input lock. The tests share static fields, so
 * each one sets the values its asserts depend on before acting.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

import org.junit.Test;

public class PurchaseTest {
	/**
	 * True when the local slot0.sav file exists; it is only meaningful right after unsave.
	 */
	static boolean saved() {
		return Gdx.files.local("slot0.sav").exists();
	}

	/**
	 * Called just before the action under test, so a later saved() returning true can only come
	 * from that action.
	 */
	static void unsave() {
		Gdx.files.local("slot0.sav").delete();
	}

	/**
	 * The clicks must run in this order, menu then Start then Hangar, and the result is the
	 * GameContext.instance they leave behind.
	 */
	static GameContext hangar() {
		Headless.toMenu();
		Headless.click("Start");
		Headless.click("Hangar");
		return GameContext.instance;
	}

	/**
	 * Sends ESCAPE straight to InputLock.handler, as a key press would, without going through the
	 * input system.
	 */
	static void escape() {
		InputLock.handler.keyDown(Input.Keys.ESCAPE);
	}

	@Test
	public void payPanelBuyFailsAndTheFirstCloseSelectsItem0() {
		// Cleared first so that the assert further down shows the Buy click is what set gameOver.
		GameState.gameOver = false;
		GameContext hangar = hangar();
		hangar.select(2);
		Headless.click("Premium");
		Group panel = UiHelper.payPanel;
		assertSame(Headless.ui(), panel.getParent());
		unsave();
		// Billing is not marked paid in this test, so Buy takes the failure path.
		Headless.click("Buy");
		assertNull(panel.getParent());
		// Even a failed buy ends the game, writes a save, selects item 0 and shows "Fail to buy
		// !".
		assertTrue(GameState.gameOver && saved());
		assertEquals(0, GameContext.selectedIndex);
		assertNotNull(Headless.find(Headless.ui(), "Fail to buy !"));

		GameState.gameOver = false;
		// The same close button behaves differently on repeat: the first close saves and selects
		// 0, while the second keeps item 3 selected and writes no save.
		for (boolean first : new boolean[] { true, false }) {
			hangar.select(3);
			Headless.click("Premium");
			panel = UiHelper.payPanel;
			unsave();
			Headless.click(Headless.find(panel, l -> l instanceof PayDialogCloseListener));
			assertNull(panel.getParent());
			assertTrue(GameState.gameOver);
			assertEquals(first, saved());
			assertEquals(first ? 0 : 3, GameContext.selectedIndex);
		}
	}

	@Test
	public void escapeOutsideBattleOpensTheExitDialogAndTheAdPanel() {
		Headless.toMenu();
		// From the menu, ESCAPE attaches the ad panel to the UI root; closing it leaves the exit
		// dialog, whose "Stage screen" gives state 3.
		escape();
		Group ad = UiHelper.adPanel;
		assertSame(Headless.ui(), ad.getParent());
		Headless.click(Headless.find(ad, l -> l instanceof AdCloseListener));
		assertNull(ad.getParent());
		Headless.click("Stage screen");
		assertEquals(3, GMain.state);
		assertTrue(BaseScreen.game.getScreen() instanceof SceneState);
	}

	@Test
	public void shopDialogSellsItem4ForGemsOnly() {
		// Item 4 is locked and only 100 of the 50000 gems are on hand.
		GameState.locked[4] = true;
		GameState.gems = 100;
		GameContext hangar = hangar();
		Headless.click("Shop");
		Actor option = Headless.find(Headless.ui(), "Item 4: 50000 gems");
		Headless.click(option);
		assertEquals(100, GameState.gems);
		assertTrue(GameState.isLocked(4));
		// The failed click changes no gems and no lock, but it detaches the old option's dialog
		// and builds a new one with the same label.
		assertNull(option.getParent().getParent());
		assertNotSame(option, Headless.find(Headless.ui(), "Item 4: 50000 gems"));

		// With 60000 gems the buy leaves 60000 - 50000 = 10000, unlocks item 4, saves, turns its
		// icon white and removes the option.
		GameState.gems = 60000;
		unsave();
		Headless.click("Item 4: 50000 gems");
		assertEquals(10000, GameState.gems);
		assertFalse(GameState.isLocked(4));
		assertTrue(saved());
		assertEquals(Color.WHITE, hangar.icons[4].getColor());
		assertNull(Headless.find(Headless.ui(), "Item 4: 50000 gems"));
	}

	/** Each way out of a battle dialog ends, once the countdown is over, with play running. */
	@Test
	public void everyWayOutOfABattleDialogEndsWithPlayRunning() {
		BattleHud hud = BattleTest.battle(5000, 5, 0, 0);
		BattleMode.mode = 1;
		GameState.setTarget(null);
		// Seven exits: ways 0-3 pick gift-shop option 0-3; way 4 closes the pay panel from the
		// pause menu's "More"; way 5 closes result 13; way 6 closes result 12 after the progress
		// fade. Way 6 needs no ESCAPE.
		for (int way = 0; way < 7; way++) {
			if (way < 6)
				escape();
			if (way < 4) {
				Headless.click(BattleHud.giftPanel.findActor("value"));
				// Way 2 first tries option 2 with 0 gems; play is still paused a few frames later,
				// and the retry with 50000 gems goes through.
				if (way == 2) {
					GameState.gems = 0;
					Headless.click(UiHelper.shopOptions[2]);
					Headless.frames(3, 2);
					assertTrue(EffectLoader.isPaused());
					GameState.gems = 50000;
				}
				Headless.click(UiHelper.shopOptions[way]);
			} else if (way == 4) {
				Headless.click(BattleTest.pauseEntry(1));
				Headless.click("More");
				Headless.click(Headless.find(UiHelper.payPanel, l -> l instanceof PayDialogCloseListener));
			} else if (way == 5) {
				// Setting elapsed to 5.1 alone does not show result 13; it appears only after
				// pause entry 0 is clicked, frames pass and update runs again.
				hud.elapsed = 5.1f;
				hud.update();
				assertFalse(BattleTest.shows(13));
				Headless.click(BattleTest.pauseEntry(0));
				Headless.frames(3, 2);
				hud.update();
				assertTrue(BattleTest.shows(13) && EffectLoader.isPaused());
				Headless.click(Headless.find(BattleHud.resultPanel, l -> l instanceof DialogBackListener));
			} else {
				// A 2-second fade acted for 2 seconds reports done and brings up result 12.
				assertTrue(hud.createFadeAction(2, hud.progressBar).act(2));
				assertTrue(BattleTest.shows(12));
				Headless.click(Headless.find(BattleHud.resultPanel, l -> l instanceof ResultButtonListener));
			}
			// Each way, after these frames, must leave play unpaused, the overlay hidden and every
			// dialog detached; resultPanel may also be null.
			Headless.frames(6, 1);
			assertFalse("way " + way, EffectLoader.isPaused() || BattleHud.overlay.isVisible()
					|| BattleHud.giftPanel.hasParent() || BattleHud.resultPanel != null && BattleHud.resultPanel.hasParent());
		}
	}

	@Test
	public void menuDialogResumesPlayOrGoesToTheStageScreen() {
		BattleTest.battle(5000, 5, 5, 5);
		escape();
		Headless.click(BattleTest.pauseEntry(1));
		// Resume removes the dialog at once, but play stays paused through the first frames call
		// and runs only after the second, so there is a delay before play restarts.
		Headless.click("Resume");
		assertNull(Headless.find(Headless.ui(), "Resume"));
		Headless.frames(1, 1);
		assertTrue(EffectLoader.isPaused());
		Headless.frames(1, 3);
		assertFalse(EffectLoader.isPaused());
		escape();
		Headless.click(BattleTest.pauseEntry(1));
		Headless.click("Stage screen");
		assertEquals(3, GMain.state);
	}

	@Test
	public void hangarGraysLockedItemsAndTheUltimateUntilBought() {
		// Locks item 4 and the ultimate skill (UnlockState.locked[3]) and clears achievements so
		// that unlocking 8 can be observed.
		GameState.locked[4] = true;
		UnlockState.locked[3] = true;
		AchievementManager.unlocked.clear();
		BattleTest.battle(5000, 5, 5, 5);
		escape();
		// Showing result 4 and then opening the hangar must give state 2 with both locked items
		// grayed.
		BattleHud.showResult(4);
		GameContext hangar = hangar();
		assertEquals(2, GMain.state);
		assertEquals(Color.GRAY, hangar.icons[4].getColor());
		assertEquals(Color.GRAY, hangar.skillButtons[3].getColor());
		// Marked paid, so the shop purchases that follow succeed.
		Headless.billing.paid = true;
		Headless.click("Shop");
		Headless.click("Ultimate skill");
		assertFalse(UnlockState.locked[3]);
		assertEquals(Color.WHITE, hangar.skillButtons[3].getColor());
		assertTrue(AchievementManager.unlocked.contains(8));
		Group pausePanel = BattleHud.giftPanel;
		Headless.click("Shop");
		Headless.click("Supervalue pack");
		assertTrue(GameState.supervalueBought);
		// Buying the Supervalue pack sets its flag but keeps the same gift panel object.
		assertSame(pausePanel, BattleHud.giftPanel);
	}

	@Test
	public void shopScreenBuysItsOffersAndSaves() {
		Headless.toMenu();
		Headless.click("Shop");
		Headless.billing.paid = true;
		String[] offers = { "Supervalue pack", "Luxury box", "20000 gems", "5 bombs", "5 shields" };
		// Each row holds the bombs, shields, gems and lives that the matching offer grants from
		// zero. For example, "Luxury box" must send message type 17 (16 + 1) and give 5, 5, 100000
		// and 3.
		int[][] grants = { { 3, 3, 50000, 1 }, { 5, 5, 100000, 3 }, { 0, 0, 20000, 0 }, { 5, 0, 0, 0 },
				{ 0, 5, 0, 0 } };
		for (int i = 0; i < offers.length; i++) {
			// Zeroed on every pass, so each row is checked against a clean start and a fresh
			// missing save file.
			GameState.bombs = GameState.shields = GameState.gems = GameState.lives = 0;
			unsave();
			Headless.click(offers[i]);
			int[] g = grants[i];
			assertEquals(16 + i, GMessage.messageType);
			assertEquals(g[0] + " " + g[1] + " " + g[2] + " " + g[3], GameState.bombs + " " + GameState.shields
					+ " " + GameState.gems + " " + GameState.lives);
			assertTrue(saved());
		}
	}

	@Test
	public void paidMessagesGrantTheirGoodsAndSave() {
		BattleTest.battle(5000, 0, 0, 0);
		Headless.billing.paid = true;
		BattleHud.giftPanel = null;
		GameState.supervalueBought = GameState.luxuryBought = false;
		// type, then added bombs, shields, gems, lives
		for (int[] r : new int[][] { { 0, 0, 0, 20000, 0 }, { 2, 5, 0, 0, 0 }, { 3, 0, 5, 0, 0 },
				{ 12, 3, 3, 50000, 1 }, { 13, 3, 3, 50000, 1 }, { 15, 5, 5, 100000, 3 } }) {
			if (r[0] == 13)
				escape();
			int[] before = { GameState.bombs, GameState.shields, GameState.gems, GameState.lives };
			unsave();
			GMessage.send(r[0]);
			assertEquals(before[0] + r[1], GameState.bombs);
			assertEquals(before[1] + r[2], GameState.shields);
			assertEquals(before[2] + r[3], GameState.gems);
			assertEquals(before[3] + r[4], GameState.lives);
			assertTrue(saved());
		}
		assertTrue(GameState.supervalueBought && GameState.luxuryBought);
		// After both packs are bought, the gift panel no longer holds a "value" actor.
		assertNull(BattleHud.giftPanel.findActor("value"));

		// Message 4 with a dead player and 5 lives uses 3 lives (5 to 2), revives the player,
		// unpauses and hides the overlay.
		GameState.lives = 5;
		EffectLoader.player.health = 0;
		EffectLoader.setPaused(true);
		BattleHud.overlay.setVisible(true);
		GMessage.send(4);
		assertEquals(2, GameState.lives);
		assertTrue(EffectLoader.getInstance().isAlive());
		assertFalse(EffectLoader.isPaused() || BattleHud.overlay.isVisible());
	}

	@Test
	public void unpaidOutOfBombsLeavesTheCountAndResumesPlay() {
		BattleTest.battle(5000, 0, 5, 5);
		// Bomb button with 0 bombs, then the result button: message 2 is sent, the unpaid answer
		// leaves bombs at 0 and shows "Fail to buy !", and play resumes once the panel closes.
		Headless.click(Headless.find(Headless.ui(), l -> l instanceof BombButtonListener));
		Headless.click(Headless.find(BattleHud.resultPanel, l -> l instanceof ResultButtonListener));
		assertEquals(2, GMessage.messageType);
		assertEquals(0, GameState.bombs);
		assertNotNull(Headless.find(Headless.ui(), "Fail to buy !"));
		Headless.frames(2, 3);
		assertNull(BattleHud.resultPanel.getParent());
		assertFalse(EffectLoader.isPaused());
	}

	@Test
	public void confirmAndCancelActByState() {
		// onConfirm and onCancel act according to the current screen. On the stage screen both
		// clear pending; on the unlock screen (state 5) "Go on" and cancel both lead to state 3;
		// on the main menu confirm adds 1000 gems and cancel opens the GuideManager screen.
		Headless.toMenu();
		Headless.click("Start");
		SceneState.pending = true;
		GMessage.onConfirm();
		assertFalse(SceneState.pending);
		SceneState.pending = true;
		GMessage.onCancel();
		assertFalse(SceneState.pending);

		BaseScreen.setScreen(GMain.createUnlockState());
		assertEquals(5, GMain.state);
		Headless.click("Go on");
		assertEquals(3, GMain.state);
		BaseScreen.setScreen(GMain.createUnlockState());
		GMessage.onCancel();
		assertEquals(3, GMain.state);

		BaseScreen.setScreen(GMain.createMainMenuScreen());
		GameState.gems = 0;
		GMessage.onConfirm();
		assertEquals(1000, GameState.gems);
		GMessage.onCancel();
		assertTrue(BaseScreen.game.getScreen() instanceof GuideManager);
	}
}
