/*
 * Saves game progress to slot 0, then restarts the game by calling new GMain().create() and checks
 * what it reads back. needsLoad staying false shows the slot was loaded. One test loads the user
 * stat table and checks the stats of the battle player, and another shows that a missing or
 * truncated slot file is not loaded.
 */
package com.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class SaveSlotTest {
	@Test
	public void progressComesBackAfterARestart() throws IOException {
		Headless.start();
		// These bytes go into GMessage's record, and after the restart GMessage.write must give
		// back exactly the same bytes.
		byte[] purchases = { 0, 1, 0, 1, 4, (byte) 0xd2 };
		GMessage.read(new DataInputStream(new ByteArrayInputStream(purchases)));
		GameState.gems = 4321;
		GameState.bombs = 7;
		GameState.shields = 8;
		GameState.lives = 9;
		GameState.luxuryBought = true;
		UnlockState.locked[3] = false;
		UpgradeLevels.levels[4].upgrade();
		UpgradeLevels.levels[4].upgrade();
		AchievementManager.unlock(23);
		SceneSwitcher.save(0, null);
		// Wipes the in-memory values, including reading six zero bytes into GMessage, so that
		// everything asserted after create has to come from the file.
		GameState.gems = GameState.bombs = GameState.shields = GameState.lives = 0;
		GameState.luxuryBought = false;
		UnlockState.locked[3] = true;
		AchievementManager.unlocked.clear();
		GMessage.read(new DataInputStream(new ByteArrayInputStream(new byte[6])));
		new GMain().create();
		assertFalse(GMain.needsLoad);
		assertEquals(4321, GameState.gems);
		assertEquals(7, GameState.bombs);
		assertEquals(8, GameState.shields);
		assertEquals(9, GameState.lives);
		assertTrue(GameState.luxuryBought);
		assertFalse(UnlockState.locked[3]);
		// Two upgrade calls take part 4 to level 2, while part 3, which was never upgraded, stays
		// at 0.
		assertEquals(2, UpgradeLevels.levels[4].getLevel());
		assertEquals(0, UpgradeLevels.levels[3].getLevel());
		assertTrue(AchievementManager.unlocked.contains(23));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GMessage.write(new DataOutputStream(bytes));
		assertArrayEquals(purchases, bytes.toByteArray());
	}

	@Test
	public void theBattlePlayerTakesItsStatsFromTheShippedTable() {
		Headless.toMenu();
		// With the table from data/user.dat, player 1 at level 3 must start the battle with stats
		// {170, 25, 6, 6}, health equal to the first stat, and codes {1, 3, 4}.
		UserLevels.load(Headless.split("data/user.dat", 13));
		GameState.playerIndex = 1;
		GameState.playerLevel = 3;
		Headless.click("Start");
		Headless.click("Battle");
		StatSheet player = EffectLoader.getPlayer();
		assertArrayEquals(new int[] { 170, 25, 6, 6 }, player.stats);
		assertEquals(170, player.getHealth());
		assertArrayEquals(new int[] { 1, 3, 4 }, player.codes);
	}

	@Test
	public void aMissingOrShortSlotDoesNotLoad() {
		Headless.start();
		// Right after start, loading slot 0 fails; the save made next is then cut by one byte, so
		// the restart must still report needsLoad.
		assertFalse(SceneSwitcher.load(0));
		SceneSwitcher.save(0, null);
		FileHandle slot = Gdx.files.local("slot0.sav");
		byte[] bytes = slot.readBytes();
		slot.writeBytes(Arrays.copyOf(bytes, bytes.length - 1), false);
		new GMain().create();
		assertTrue(GMain.needsLoad);
	}
}
