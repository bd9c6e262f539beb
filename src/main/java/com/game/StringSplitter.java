package com.game;

import java.util.regex.Pattern;

/**
 * Splits on a literal separator; an empty text has no parts.
 */
class StringSplitter {
	static String[] split(String text, String separator) {
		return text.isEmpty() ? new String[0] : text.split(Pattern.quote(separator));
	}
}
