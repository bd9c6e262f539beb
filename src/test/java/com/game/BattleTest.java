/*
 * Drives the real game without a display into its first battle and checks the hud: counters,
 * mission payout, result messages, the five-second offer, the countdown, the hud buttons and the
 * pause panel. Each test starts from battle, which resets the static GameState, GMessage and
 * BattleHud fields, restarts GMain through Headless, and clicks Start and then Battle. Since all
 * this state is static, each test sets the values it relies on. Frames advance by calling render
 * on the current screen with a chosen delta.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

import org.junit.Test;

public class BattleTest {
	/** From the menu into the first battle (mode 0), with these counts and a non-premium player. */
	static BattleHud battle(int coins, int bombs, int shields, int lives) {
		// A max rank of 0 makes the stage screen open the battle in mode 0, the first-mission
		// battle.
		GameState.maxRank = 0;
		GameState.premium = false;
		GameState.soundOn = true;
		GMessage.active = true;
		BattleHud.skipRewards = false;
		GameState.coins = coins;
		GameState.bombs = bombs;
		GameState.shields = shields;
		GameState.lives = lives;
		Headless.toMenu();
		Headless.click("Start");
		Headless.click("Battle");
		return BattleHud.getInstance();
	}

	static Actor pauseEntry(int entry) {
		// Finds the button in the pause panel whose listener has that entry number.
		return Headless.find(BattleHud.giftPanel, l -> l instanceof PauseMenuListener && ((PauseMenuListener) l).entry == entry);
	}

	/** The result panel is on the ui layer with the text of that message type. */
	static boolean shows(int text) {
		// A panel that was built but never added, or added somewhere else, does not count as
		// shown.
		return BattleHud.resultPanel != null && BattleHud.resultPanel.getParent() == Headless.ui()
				&& Headless.find(BattleHud.resultPanel, Strings.texts[text]) != null;
	}

	@Test
	public void battleShowsTheCountersPaysTheMissionAndExits() {
		battle(1234, 2, 3, 4);
		assertEquals(7, GMain.state);
		// One frame of one second lets the counters take the GameState values.
		Headless.frames(1, 1);
		assertEquals("2", BattleHud.bombCounter.text);
		assertEquals("1234", BattleHud.coinCounter.text);
		assertEquals("3", BattleHud.shieldCounter.text);
		assertEquals("4", BattleHud.lifeCounter.text);
		ProgressSource target = GameState.getTarget();
		float value = target.value;
		Headless.frames(1, 1);
		// value > 0 shows the target already grew in the first frame, and the comparison shows it
		// grew again in the second.
		assertTrue(target.value > value && value > 0);
		// Runs at most 100 more one-second frames, stopping as soon as the mission target clears.
		for (int i = 0; i < 100 && GameState.getTarget() != null; i++)
			Headless.frames(1, 1);
		// The final value must lie within 4 of max, which allows for the size of the last frame's
		// step.
		assertEquals(target.max, target.value, 4);
		assertNull(GameState.getTarget());
		assertEquals(1234 + GameState.firstMissionReward, GameState.coins);
		// The pause screen is expected to set state -1, and the stage screen to set 3 again.
		BaseScreen.setScreen(GMain.createPauseScreen());
		assertEquals(-1, GMain.state);
		BaseScreen.setScreen(GMain.createSceneState());
		assertEquals(3, GMain.state);
	}

	@Test
	public void resultTypesSendTheirMessages() {
		battle(5000, 5, 5, 5);
		GMessage.active = false;
		// The message type expected for each result type, from 0 to 4.
		int[] ids = { 3, 2, 4, 12, 13 };
		for (int type = 0; type < ids.length; type++) {
			BattleHud.showResult(type);
			assertEquals(ids[type], GMessage.messageType);
			// With GMessage inactive the message is sent, and the result panel is built but not
			// added to any group.
			assertNull(BattleHud.resultPanel.getParent());
		}
		GMessage.active = true;
		BattleHud.showResult(4);
		// Child 0 is the panel body, and the panel is expected to take the body's size.
		Actor body = BattleHud.resultPanel.getChild(0);
		assertEquals(new Vector2(body.getWidth(), body.getHeight()),
				new Vector2(BattleHud.resultPanel.getWidth(), BattleHud.resultPanel.getHeight()));
		// Reset so that the check below proves the result button itself sent 13.
		GMessage.messageType = 0;
		Headless.click(Headless.find(BattleHud.resultPanel, l -> l instanceof ResultButtonListener));
		assertEquals(13, GMessage.messageType);
	}

	@Test
	public void fiveSecondCheckOffersGoodsToAShortNonPremiumPlayer() {
		BattleHud hud = battle(0, 5, 5, 5);
		// At exactly 5 seconds the check has not run and the timer keeps going; 5.1 in the rows
		// below triggers it.
		hud.elapsed = 5;
		hud.update();
		assertTrue(hud.timerRunning);
		assertFalse(EffectLoader.isPaused());
		// coins, shields, lives, premium, paused with result 4
		for (int[] r : new int[][] { { 999, 5, 5, 0, 1 }, { 1000, 4, 5, 0, 1 }, { 1000, 5, 4, 0, 1 },
				{ 999, 4, 4, 1, 0 }, { 1000, 5, 5, 0, 0 } }) {
			// Rows: fewer than 1000 coins, fewer than 5 shields or fewer than 5 lives each bring
			// up the offer; premium holds it back even when all three are short; 1000 coins with 5
			// shields and 5 lives brings nothing.
			GameState.coins = r[0];
			GameState.shields = r[1];
			GameState.lives = r[2];
			GameState.premium = r[3] == 1;
			// Pause, panel and timer are reset for each row so that the rows stay independent.
			EffectLoader.setPaused(false);
			BattleHud.resultPanel = null;
			hud.timerRunning = true;
			hud.elapsed = 5.1f;
			hud.update();
			assertFalse(hud.timerRunning);
			// Play pauses exactly when the offer with text 13 is on the ui layer.
			assertEquals(r[4] == 1, EffectLoader.isPaused());
			assertEquals(r[4] == 1, shows(13));
		}
	}

	@Test
	public void progressFadeEndShowsTheResultForWhatRanOut() {
		BattleHud hud = battle(5000, 5, 5, 5);
		GMessage.active = false;
		// lives, shields, premium, text of the result or -1
		for (int[] r : new int[][] { { 0, 0, 0, 12 }, { 3, 0, 0, 3 }, { 0, 3, 0, 2 }, { 0, 0, 1, -1 },
				{ 3, 3, 0, -1 } }) {
			// Rows: no lives and no shields shows text 12, no shields alone shows 3, and no lives
			// alone shows 2; premium with neither shows nothing, and 3 of each shows nothing.
			GameState.lives = r[0];
			GameState.shields = r[1];
			GameState.premium = r[2] == 1;
			BattleHud.skipRewards = false;
			BattleHud.resultPanel = null;
			EffectLoader.setPaused(false);
			// Acting for the full 2 seconds in one step finishes the fade, so act returns true and
			// its end runs.
			assertTrue(hud.createFadeAction(2, hud.progressBar).act(2));
			// A zero count of either kind sets skipRewards and pauses play, premium or not.
			boolean out = r[0] == 0 || r[1] == 0;
			assertEquals(out, BattleHud.skipRewards);
			assertEquals(out, EffectLoader.isPaused());
			// For -1 this holds trivially; for other rows the panel with that text must be on the
			// ui layer.
			assertEquals(r[3] >= 0, r[3] >= 0 && shows(r[3]));
		}
	}

	@Test
	public void countdownEndGivesPlayBack() {
		battle(5000, 5, 5, 5);
		Group group = new Group();
		Headless.ui().addActor(group);
		// Starts from play paused, the overlay shown and input off, which the countdown's end
		// should undo.
		BattleHud.overlay.setVisible(true);
		EffectLoader.setPaused(true);
		GameInput.enabled = false;
		group.addAction(BattleHud.createCountdown(3, group));
		// After one second of the three-second countdown, the ui still takes no touches and play
		// stays paused.
		Headless.frames(1, 1);
		assertEquals(Touchable.disabled, Headless.ui().getTouchable());
		assertTrue(EffectLoader.isPaused());
		// Two more seconds end it: the overlay is hidden, play and touches return, and the group
		// is removed.
		Headless.frames(1, 2);
		assertFalse(BattleHud.overlay.isVisible());
		assertFalse(EffectLoader.isPaused());
		assertEquals(Touchable.enabled, Headless.ui().getTouchable());
		assertNull(group.getParent());
		assertTrue(GameInput.enabled);
	}

	@Test
	public void hudButtonsSpendShieldsLivesAndBombs() {
		battle(5000, 1, 1, 1);
		StatSheet player = EffectLoader.player;
		NumberCounter count = BattleHud.shieldCounter;
		// The counter's centre in stage coordinates, so the tap goes to whatever actor is hit
		// there rather than to the counter directly.
		Vector2 at = count.localToStageCoordinates(
				new Vector2(count.getWidth() / 2, count.getHeight() / 2));
		Headless.tap(at.x, at.y);
		assertEquals(0, GameState.shields);
		// A second tap with no shields left keeps the count at 0.
		Headless.tap(at.x, at.y);
		assertEquals(0, GameState.shields);

		Actor life = Headless.find(Headless.ui(), l -> l instanceof LifeButtonListener);
		// While the player is alive, the life button spends nothing.
		Headless.click(life);
		assertEquals(1, GameState.lives);
		player.health = 0;
		// At zero health a life is spent and the player lives again.
		Headless.click(life);
		assertEquals(0, GameState.lives);
		assertTrue(EffectLoader.getInstance().isAlive());
		player.health = 0;
		// With no lives left, zero health stays fatal.
		Headless.click(life);
		assertEquals(0, GameState.lives);
		assertFalse(EffectLoader.getInstance().isAlive());

		Actor bomb = Headless.find(Headless.ui(), l -> l instanceof BombButtonListener);
		Headless.click(bomb);
		assertEquals(0, GameState.bombs);
		assertFalse(EffectLoader.isPaused());
		// The second bomb, with none left, pauses play and shows the text 2 result.
		Headless.click(bomb);
		assertEquals(0, GameState.bombs);
		assertTrue(EffectLoader.isPaused());
		assertTrue(shows(2));
	}

	@Test
	public void escapeInBattleOpensThePausePanel() {
		battle(5000, 5, 5, 5);
		// Escape sent to InputLock's handler in battle opens the pause panel and pauses play.
		InputLock.handler.keyDown(Input.Keys.ESCAPE);
		Group panel = BattleHud.giftPanel;
		assertSame(Headless.ui(), panel.getParent());
		assertTrue(EffectLoader.isPaused());
		// Entry 2 turns the sound off, since battle set it on.
		Headless.click(pauseEntry(2));
		assertFalse(GameState.soundOn);
		// Resume runs a three-second countdown, so play is still paused after one second and runs
		// again after four in total.
		Headless.click(pauseEntry(0));
		Headless.frames(1, 1);
		assertTrue(EffectLoader.isPaused());
		Headless.frames(1, 3);
		assertFalse(EffectLoader.isPaused());
		// The pause panel has left the stage by the time the countdown ends.
		assertNull(panel.getParent());
	}
}
