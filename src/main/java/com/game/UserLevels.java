/*
 * Per-character level table read from a stream: four characters, each with five levels of four
 * short stats and an int code list. GameState supplies the current character and level. applyStats
 * passes the matching stats row and codes to the player's StatSheet. load must run first.
 */
package com.game;

import java.io.DataInputStream;

public class UserLevels
{
    private static UserLevels[] all;
    private int[][] stats;
    private int[][] codes;
    
    {
        this.stats = new int[5][4];
        this.codes = new int[5][];
    }
    
    public static void load(final DataInputStream s) {
        try {
            // Format: an ignored short, then for each level four shorts and a UTF-8 string of
            // comma-separated codes with a short length prefix.
            s.readShort();
            UserLevels.all = new UserLevels[4];
            for (int i = 0; i < UserLevels.all.length; ++i) {
                UserLevels.all[i] = new UserLevels();
                for (int j = 0; j < 5; ++j) {
                    UserLevels.all[i].stats[j][0] = s.readShort();
                    UserLevels.all[i].stats[j][1] = s.readShort();
                    UserLevels.all[i].stats[j][2] = s.readShort();
                    UserLevels.all[i].stats[j][3] = s.readShort();
                    final byte[] b = new byte[s.readShort()];
                    s.readFully(b);
                    final String[] texts = StringSplitter.split(new String(b, "UTF-8"), ",");
                    UserLevels.all[i].codes[j] = IntArrays.parse(texts);
                }
            }
        }
        catch (Exception e) {
            System.err.println("read user error!");
        }
    }
    
    public static int[] currentStats() {
        // Returns the stored row itself, not a copy. The player level must be 0 to 4 and the
        // player index 0 to 3.
        return current().stats[GameState.getPlayerLevel()];
    }
    
    public static UserLevels current() {
        return UserLevels.all[GameState.getPlayerIndex()];
    }
    
    public static int[] currentCodes() {
        return current().codes[GameState.getPlayerLevel()];
    }
    
    public static void applyStats() {
        final StatSheet statSheet = EffectLoader.getPlayer();
        statSheet.setStats(0, currentStats());
        statSheet.setCodes(currentCodes());
    }
}
