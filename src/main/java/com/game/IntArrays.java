package com.game;

/**
 * Parses decimal strings into ints.
 */
class IntArrays {
	static int[] parse(String[] values) {
		int[] ints = new int[values.length];
		for (int i = 0; i < values.length; i++)
			ints[i] = Integer.parseInt(values[i].trim());
		return ints;
	}
}
