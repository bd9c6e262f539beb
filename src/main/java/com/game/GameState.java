/*
 * Keeps the player's counters, flags and level tables in static fields. write and read keep the
 * saved fields in one fixed order of ints, floats, booleans and flag arrays, so the two must
 * change together; target and the mission rewards are not saved. completeMission pays coins,
 * raises maxRank and saves through SceneSwitcher.
 */
package com.game;

import com.sg.cyvidex.GMain;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's persistent values, saved in the slot by SceneSwitcher, and the running mission
 * target.
 */
public class GameState {
	/**
	 * These defaults hold until read overwrites them from a slot.
	 */
	static int bombs = 3, shields = 3, lives = 3, gems, coins, startCoins;
	static int stageIndex, maxRank, playerIndex, playerLevel;
	static float energy, maxEnergy = 100;
	static boolean premium, supervalueBought, luxuryBought, gameOver;
	public static boolean soundOn = true;
	/**
	 * Indexed by tutorial id, 0 to 15; isTeached throws for any other id.
	 */
	static final boolean[] teached = new boolean[16];
	/** Item 4 is bought with gems in the shop dialog. */
	static final boolean[] locked = { false, false, false, false, true };
	/**
	 * Null while no mission runs; completeMission clears it.
	 */
	static ProgressSource target;
	static int missionReward = 500, firstMissionReward = 1000;
	/** Per-level part values, indexed by the next level 1 to 6 (0 unused). */
	static final int[] levelPercent = { 0, 10, 20, 30, 50, 70, 100 };
	static final int[] levelValue = { 0, 5, 10, 15, 20, 25, 30 };
	static final int[] levelBonus = { 0, 2, 4, 6, 8, 10, 12 };
	/**
	 * The getters index these tables directly: level 3 gives percent 30, value 15, bonus 6 and
	 * start level 2, level 0 gives zeros, and a level past 6 throws.
	 */
	static final int[] startLevel = { 0, 1, 1, 2, 2, 3, 3 };

	public static int getGems() {
		return gems;
	}

	public static void addGems(int n) {
		gems += n;
	}

	public static void spendGems(int n) {
		// There is no balance check here: spending 5 of 3 gems leaves -2.
		gems -= n;
	}

	public static int getBombs() {
		return bombs;
	}

	public static void setBombs(int n) {
		bombs = n;
	}

	public static int getShields() {
		return shields;
	}

	public static void setShields(int n) {
		shields = n;
	}

	static void consumeShield() {
		shields--;
	}

	public static int getLives() {
		return lives;
	}

	public static void setLives(int n) {
		lives = n;
	}

	static int getCoins() {
		return coins;
	}

	static int getStartCoins() {
		return startCoins;
	}

	static float getEnergy() {
		return energy;
	}

	static float getMaxEnergy() {
		return maxEnergy;
	}

	static int getStageIndex() {
		return stageIndex;
	}

	static int getMaxRank() {
		return maxRank;
	}

	static int getPlayerIndex() {
		return playerIndex;
	}

	static int getPlayerLevel() {
		return playerLevel;
	}

	static int getMissionReward() {
		return missionReward;
	}

	static int getFirstMissionReward() {
		return firstMissionReward;
	}

	/**
	 * Pays the mission's coins (the first-mission reward in mode 0), raises the max rank and
	 * saves.
	 */
	static void completeMission() {
		// With the defaults, mode 0 pays 1000 coins and any other mode pays 500.
		coins += BattleMode.getMode() == 0 ? firstMissionReward : missionReward;
		maxRank++;
		target = null;
		// Saves after the reward, rank and target change, so the slot holds the new values.
		SceneSwitcher.save(0, null);
	}

	static int getLevelPercent(int level) {
		return levelPercent[level];
	}

	static int getLevelValue(int level) {
		return levelValue[level];
	}

	static int getLevelBonus(int level) {
		return levelBonus[level];
	}

	static int getStartLevel(int level) {
		return startLevel[level];
	}

	static ProgressSource getTarget() {
		return target;
	}

	static void setTarget(ProgressSource source) {
		target = source;
	}

	static boolean isPremium() {
		return premium;
	}

	/**
	 * True once either pack is bought.
	 */
	static boolean isBought() {
		return supervalueBought || luxuryBought;
	}

	public static void setSupervalueBought(boolean b) {
		supervalueBought = b;
	}

	public static void setLuxuryBought(boolean b) {
		luxuryBought = b;
	}

	public static boolean isGameOver() {
		return gameOver;
	}

	public static void setGameOver(boolean b) {
		gameOver = b;
	}

	static boolean isTeached(int id) {
		return teached[id];
	}

	static boolean isLocked(int item) {
		return locked[item];
	}

	static void setLocked(int item, boolean b) {
		locked[item] = b;
	}

	/**
	 * Redraws the crystal count of the current screen.
	 */
	public static void refresh() {
		((BaseScreen) BaseScreen.game.getScreen()).refreshCrystals();
	}

	static void write(DataOutputStream dos) throws IOException {
		// Ten ints come first, 40 bytes, then two floats, 8 bytes, and five booleans; with 16
		// teached and 5 locked flags, this part of a slot takes 74 bytes.
		for (int n : new int[] { bombs, shields, lives, gems, coins, startCoins, stageIndex, maxRank,
				playerIndex, playerLevel })
			dos.writeInt(n);
		dos.writeFloat(energy);
		dos.writeFloat(maxEnergy);
		for (boolean b : new boolean[] { premium, supervalueBought, luxuryBought, gameOver, soundOn })
			dos.writeBoolean(b);
		writeFlags(dos, teached);
		writeFlags(dos, locked);
	}

	/**
	 * Must read in exactly the order write uses; one field out of place shifts every value after
	 * it.
	 */
	static void read(DataInputStream dis) throws IOException {
		bombs = dis.readInt();
		shields = dis.readInt();
		lives = dis.readInt();
		gems = dis.readInt();
		coins = dis.readInt();
		startCoins = dis.readInt();
		stageIndex = dis.readInt();
		maxRank = dis.readInt();
		playerIndex = dis.readInt();
		playerLevel = dis.readInt();
		energy = dis.readFloat();
		maxEnergy = dis.readFloat();
		premium = dis.readBoolean();
		supervalueBought = dis.readBoolean();
		luxuryBought = dis.readBoolean();
		gameOver = dis.readBoolean();
		soundOn = dis.readBoolean();
		readFlags(dis, teached);
		readFlags(dis, locked);
	}

	static void writeFlags(DataOutputStream dos, boolean[] flags) throws IOException {
		for (boolean b : flags)
			dos.writeBoolean(b);
	}

	static void readFlags(DataInputStream dis, boolean[] flags) throws IOException {
		// The array lengths fix how many flags are read, so changing the length of teached or
		// locked changes the slot layout that read expects.
		for (int i = 0; i < flags.length; i++)
			flags[i] = dis.readBoolean();
	}
}
