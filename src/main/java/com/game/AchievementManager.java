package com.game;

import com.badlogic.gdx.utils.IntSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The ids of the unlocked achievements, saved with the slot.
 */
public class AchievementManager {
	static final IntSet unlocked = new IntSet();

	/**
	 * A newly unlocked id is saved to slot 0 at once.
	 */
	public static void unlock(int id) {
		if (unlocked.add(id))
			SceneSwitcher.save(0, null);
	}

	static void write(DataOutputStream dos) throws IOException {
		dos.writeShort(unlocked.size);
		IntSet.IntSetIterator ids = unlocked.iterator();
		while (ids.hasNext)
			dos.writeShort(ids.next());
	}

	static void read(DataInputStream dis) throws IOException {
		unlocked.clear();
		for (int n = dis.readShort(); n > 0; n--)
			unlocked.add(dis.readShort());
	}
}
