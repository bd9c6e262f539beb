package com.game;

/**
 * Texts of the panels, indexed by message type (null where no panel shows one), and of the
 * upgrade tutorial.
 */
class Strings {
	static final String[] texts = {
			"Unlock the premium fighter\nand get 20000 gems?",
			null,
			"Out of bombs!\nGet 5 bombs?",
			"Out of shields!\nGet 5 shields?",
			"Get 2 lives\nand fight on?",
			"Not enough gems!\nGet 20000 gems?",
			"Upgrade this part\nstraight to the max?",
			null, null, null, null, null,
			"Supervalue pack: a life,\n3 bombs, 3 shields, 50000 gems",
			"Supervalue pack: a life,\n3 bombs, 3 shields, 50000 gems",
			"Supervalue pack: a life,\n3 bombs, 3 shields, 50000 gems" };
	static final String guideText = "Tap a part to select it,\nthen strengthen it with gems.\nTap to go on.";
}
