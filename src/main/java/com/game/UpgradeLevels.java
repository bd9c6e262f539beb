/*
 * Holds six upgrade tracks in a static table. Each track has five values and names read from a
 * stream, plus a level from 0 to 5. load builds the table and must run before any other static
 * method. save and loadLevels write and read one level byte per track, in table order.
 */
package com.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UpgradeLevels
{
    public static UpgradeLevels get(int index) {
        return levels[index];
    }
    
    public static void load(final DataInputStream s) {
        // Format: a short that is read and ignored, then for each track five pairs of an int value
        // and a UTF-8 name with a short length prefix.
        try {
            s.readShort();
            UpgradeLevels.levels = new UpgradeLevels[6];
            for (int i = 0; i < UpgradeLevels.levels.length; ++i) {
                UpgradeLevels.levels[i] = new UpgradeLevels();
                for (int j = 0; j < 5; ++j) {
                    UpgradeLevels.levels[i].values[j] = s.readInt();
                    final byte[] b = new byte[s.readShort()];
                    s.readFully(b);
                    UpgradeLevels.levels[i].names[j] = new String(b, "UTF-8");
                }
            }
        }
        catch (Exception e) {
            System.err.println("read upgrade error!");
        }
    }
    
    public static void save(final DataOutputStream s) throws IOException {
        for (final UpgradeLevels l : UpgradeLevels.levels) {
            s.writeByte(l.level);
        }
    }
    
    public static void loadLevels(final DataInputStream s) throws IOException {
        for (final UpgradeLevels l : UpgradeLevels.levels) {
            l.level = s.readByte();
        }
    }
    
    public static boolean allAtLeast(final int level) {
        boolean b = false;
        // Returns false at the first track below the level, so true means every track has reached
        // it.
        for (int i = 0; i < UpgradeLevels.levels.length; ++i) {
            if (UpgradeLevels.levels[i].level < level) {
                return b;
            }
        }
        b = true;
        return b;
    }
    
    public static boolean isMaxed(final int index) {
        return UpgradeLevels.levels[index].level >= 5;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    public boolean maximize() {
        if (this.level >= 5) {
            return false;
        }
        this.level = 5;
        SceneSwitcher.save(0, null);
        return true;
    }
    
    public int getValue(final int index) {
        return this.values[index];
    }
    
    /**
     * Adds one level per call and saves each time. At 5 it returns false without saving.
     */
    public boolean upgrade() {
        if (this.level >= 5) {
            return false;
        }
        ++this.level;
        SceneSwitcher.save(0, null);
        return true;
    }
    
    public static UpgradeLevels[] levels;
    private String[] names;
    private int level;
    private int[] values;
    
    {
        this.names = new String[5];
        this.level = 0;
        this.values = new int[5];
    }
}
