/*
 * Tests the upgrade screen opened from the menu, clicking its part buttons, strengthen button and
 * dialogs, and checking gems, part levels, achievements and screen changes. open resets the static
 * flags the screen reads, and levels sets all six part levels at once from bytes. Several tests
 * restart with new GMain().create() to show that changes were saved. GMessage.active decides
 * whether showPopup opens a dialog or sends a billing message at once.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Test;

public class UpgradeScreenTest {
	/** From the main menu's "Upgrade" button, with part 0 selected. */
	static UpgradeScreen open() {
		Headless.toMenu();
		// active must be true for showPopup to build a dialog, and fromMenu false makes Back
		// return to the main menu.
		GMessage.active = true;
		UpgradeScreen.selectedPart = 0;
		UpgradeScreen.fromMenu = false;
		Headless.click("Upgrade");
		return UpgradeScreen.instance;
	}

	/**
	 * Needs at least six arguments; each is cast to a byte and read by loadLevels as part 0-5.
	 */
	static void levels(int... parts) throws IOException {
		byte[] bytes = new byte[6];
		for (int i = 0; i < 6; i++)
			bytes[i] = (byte) parts[i];
		UpgradeLevels.loadLevels(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	@Test
	public void strengthensTheTappedPartAndGoesBackToTheMenu() throws IOException {
		UpgradeScreen screen = open();
		assertSame(screen, BaseScreen.game.getScreen());
		assertEquals(6, GMain.state);
		UpgradeLevels.load(Headless.split("data/upgrade.dat", 9));
		// Upgrading part 4 at level 4 costs 30000 in the table, so the expected remainder is 50000
		// - 30000 = 20000.
		assertEquals(30000, UpgradeLevels.levels[4].getValue(4));
		levels(0, 0, 0, 0, 4, 0);
		AchievementManager.unlocked.clear();
		int gems = 50000 - UpgradeLevels.levels[4].getValue(4);
		GameState.gems = 50000;
		// Tapping a part button both selects that part and shows it in infoPanel, where the
		// strengthen button lives.
		Headless.click(screen.partButtons[4]);
		assertEquals(4, UpgradeScreen.selectedPart);
		Headless.click(Headless.find(screen.infoPanel, l -> l instanceof StrengthenClickListener));
		assertEquals(gems, GameState.gems);
		assertEquals(5, UpgradeLevels.levels[4].getLevel());
		assertEquals(String.valueOf(gems), UpgradeScreen.numberLabel.text);
		Headless.click(Headless.find(screen.menuPanel, l -> l instanceof BackListener));
		Headless.frames(2, 0.5f);
		assertTrue(BaseScreen.game.getScreen() instanceof MainMenuScreen);
		GameState.gems = 0;
		// After the restart the level, the gems and achievement 24 must all have been saved.
		new GMain().create();
		assertEquals(5, UpgradeLevels.levels[4].getLevel());
		assertEquals(gems, GameState.gems);
		assertTrue(AchievementManager.unlocked.contains(24));
	}

	@Test
	public void aPaidUpgradeToTheMaxMaximizesThePartAndSaves() {
		UpgradeScreen screen = open();
		Headless.billing.paid = true;
		// The second tap on an already selected part opens the confirm dialog. Paid, it sends
		// message 11 and fills all five level dots of part 5.
		Headless.click(screen.partButtons[5]);
		Headless.click(screen.partButtons[5]);
		Headless.click(Headless.find(screen.dialogGroup, l -> l instanceof ConfirmClickListener));
		assertEquals(11, GMessage.messageType);
		assertEquals(5, UpgradeLevels.levels[5].getLevel());
		for (int dot = 0; dot < 5; dot++)
			assertTrue(UpgradeScreen.levelImages[5][dot].isVisible());
		new GMain().create();
		assertEquals(5, UpgradeLevels.levels[5].getLevel());
	}

	@Test
	public void fromTheStageScreenBackGoesToTheStageScreen() {
		Headless.toMenu();
		Headless.click("Start");
		UpgradeScreen.fromMenu = true;
		Headless.click("Upgrade");
		Headless.click(Headless.find(UpgradeScreen.instance.menuPanel, l -> l instanceof BackListener));
		Headless.frames(2, 0.5f);
		assertEquals(3, GMain.state);
		assertTrue(BaseScreen.game.getScreen() instanceof SceneState);
	}

	@Test
	public void achievementsFollowThePartLevels() throws IOException {
		Headless.start();
		AchievementManager.unlocked.clear();
		levels(0, 0, 0, 5, 0, 0);
		// With only part 3 at 5, checking part 0 unlocks exactly one achievement, 19, and checking
		// part 3 adds 23.
		UpgradeScreen.checkAchievement(0);
		assertEquals(1, AchievementManager.unlocked.size);
		assertTrue(AchievementManager.unlocked.contains(19));
		UpgradeScreen.checkAchievement(3);
		assertTrue(AchievementManager.unlocked.contains(23));
		// Achievement 26 needs every part at 5: one part at 4, whether the first or the last,
		// holds it back.
		for (int[] parts : new int[][] { { 4, 5, 5, 5, 5, 5 }, { 5, 5, 5, 5, 5, 4 } }) {
			levels(parts);
			UpgradeScreen.checkAchievement(1);
			assertFalse(AchievementManager.unlocked.contains(26));
		}
		levels(5, 5, 5, 5, 5, 5);
		UpgradeScreen.checkAchievement(1);
		assertTrue(AchievementManager.unlocked.contains(21));
		assertTrue(AchievementManager.unlocked.contains(26));
	}

	@Test
	public void tooFewGemsOpenTheCrystalPopupAndChangeNothing() {
		UpgradeScreen screen = open();
		GameState.gems = 100;
		Headless.click(Headless.find(screen.infoPanel, l -> l instanceof StrengthenClickListener));
		assertEquals(100, GameState.gems);
		assertEquals(0, UpgradeLevels.levels[0].getLevel());
		// The popup uses text 5 and is sized exactly to its first child, the frame.
		assertNotNull(Headless.find(screen.dialogGroup, Strings.texts[5]));
		Actor frame = screen.dialogGroup.getChild(0);
		assertEquals(new Vector2(frame.getWidth(), frame.getHeight()),
				new Vector2(screen.dialogGroup.getWidth(), screen.dialogGroup.getHeight()));
		// Matches the class exactly, so subclasses of CancelClickListener are skipped; cancel
		// detaches both the dialog and its overlay.
		Headless.click(Headless.find(screen.dialogGroup, l -> l.getClass() == CancelClickListener.class));
		assertNull(screen.dialogGroup.getParent());
		assertNull(screen.overlay.getParent());
	}

	@Test
	public void maxingPartTwoUnlocksOnlyFromRankSeven() throws IOException {
		// Part 2 at level 4 with 20000 gems is strengthened at max rank 6 and at 7. Only at rank 7
		// does the game go to the unlock screen (state 5, pending set); at rank 6 it stays in
		// state 6.
		for (int rank = 6; rank <= 7; rank++) {
			UpgradeScreen screen = open();
			levels(0, 0, 4, 0, 0, 0);
			UnlockState.locked[2] = false;
			SceneState.pending = false;
			GameState.maxRank = rank;
			GameState.gems = 20000;
			screen.selectPart(2);
			Headless.click(Headless.find(screen.infoPanel, l -> l instanceof StrengthenClickListener));
			Headless.frames(2, 0.5f);
			assertEquals(rank == 7, SceneState.pending);
			assertEquals(rank == 7, BaseScreen.game.getScreen() instanceof UnlockState);
			assertEquals(rank == 7 ? 5 : 6, GMain.state);
		}
	}

	@Test
	public void inactivePopupsGoStraightToTheBilling() throws IOException {
		UpgradeScreen screen = open();
		screen.selectPart(2);
		// When inactive, popup kinds 0, 1 and 2 send billing messages 5, 8 and 14 without building
		// a dialog, and the unpaid answer shows "Fail to buy !".
		GMessage.active = false;
		for (int[] popup : new int[][] { { 0, 5 }, { 1, 8 }, { 2, 14 } }) {
			GMessage.messageType = -1;
			screen.showPopup(2, popup[0]);
			assertEquals(popup[1], GMessage.messageType);
		}
		assertNull(screen.dialogGroup);
		assertNotNull(Headless.find(Headless.ui(), "Fail to buy !"));
		// Once part 2 is at level 5, kind 1 sends nothing and messageType stays -1; active is then
		// set back because it is static.
		levels(0, 0, 5, 0, 0, 0);
		GMessage.messageType = -1;
		screen.showPopup(2, 1);
		assertEquals(-1, GMessage.messageType);
		GMessage.active = true;
	}

	@Test
	public void theTutorialShowsUntilTappedAndNotAfterARestart() {
		// Clears tutorial flag 8 so the guide shows; the guide must be on the UI root and
		// guideActive must stay false until it is tapped.
		GameState.teached[8] = false;
		UpgradeScreen screen = open();
		Group guide = screen.guideGroup.getParent();
		assertSame(Headless.ui(), guide.getParent());
		assertFalse(screen.guideActive);
		Headless.click(guide);
		assertTrue(GameState.isTeached(8));
		assertTrue(screen.guideActive);
		assertNull(guide.getParent());
		// Clearing the flag only in memory proves the restart reloads it from the save, so no
		// guide group is built again.
		GameState.teached[8] = false;
		new GMain().create();
		Headless.frames(3, 0.5f);
		Headless.click("Upgrade");
		assertTrue(GameState.isTeached(8));
		assertNull(UpgradeScreen.instance.guideGroup);
	}

	@Test
	public void aPaidCrystalPopupAddsTwentyThousandGems() {
		UpgradeScreen screen = open();
		Headless.billing.paid = true;
		GameState.gems = 0;
		// With 0 gems, strengthen opens the crystal popup; paid confirm gives exactly 20000,
		// updates the label and closes the dialog.
		Headless.click(Headless.find(screen.infoPanel, l -> l instanceof StrengthenClickListener));
		Headless.click(Headless.find(screen.dialogGroup, l -> l instanceof ConfirmClickListener));
		assertEquals(20000, GameState.gems);
		assertEquals("20000", UpgradeScreen.numberLabel.text);
		assertNull(screen.dialogGroup.getParent());
	}
}
