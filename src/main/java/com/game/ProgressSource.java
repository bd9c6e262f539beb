package com.game;

/**
 * A mission target: the value grows toward max, passing threshold on the way.
 */
class ProgressSource {
	float value;
	final float threshold;
	final float max;

	ProgressSource(float threshold, float max) {
		this.threshold = threshold;
		this.max = max;
	}

	float getValue() {
		return value;
	}

	float getThreshold() {
		return threshold;
	}

	float getMax() {
		return max;
	}
}
