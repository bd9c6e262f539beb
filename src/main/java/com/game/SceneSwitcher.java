package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.sg.cyvidex.core.util.GMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One local file per save slot: GameState, GMessage's flags, the part levels, the unlock array
 * and the achievements, written and read in that order.
 */
public class SceneSwitcher {
	static FileHandle slotFile(int slot) {
		return Gdx.files.local("slot" + slot + ".sav");
	}

	public static void save(int slot, Runnable listener) {
		try (DataOutputStream dos = new DataOutputStream(slotFile(slot).write(false))) {
			GameState.write(dos);
			GMessage.write(dos);
			UpgradeLevels.save(dos);
			GameState.writeFlags(dos, UnlockState.locked);
			AchievementManager.write(dos);
		} catch (IOException e) {
			System.err.println("save slot " + slot + " failed: " + e);
		}
	}

	/**
	 * False when the slot is missing or cut short.
	 */
	public static boolean load(int slot) {
		FileHandle file = slotFile(slot);
		if (!file.exists())
			return false;
		try (DataInputStream dis = new DataInputStream(file.read())) {
			GameState.read(dis);
			GMessage.read(dis);
			UpgradeLevels.loadLevels(dis);
			GameState.readFlags(dis, UnlockState.locked);
			AchievementManager.read(dis);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
