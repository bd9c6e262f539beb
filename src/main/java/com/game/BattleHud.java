/*
 * Builds and drives the in-battle heads-up display on the ui layer: counters for bombs, coins,
 * lives, shields and gems, a mission progress bar, an energy gauge, a dimming overlay, a pause
 * menu and result popups. enter loads the three atlases and builds every widget, so it must run
 * before update, which is called each frame to refresh counters, run the five-second check and
 * redraw both bars; exit clears the layer and unloads the packs. Much state is static and shared
 * with the listener and action classes, which read and write resultPanel, overlay, pendingState,
 * failed and skipRewards. CountdownAction undoes the pause that showGiftPanel, tickTimer and
 * ScreenFadeAction set before a panel appears.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

public class BattleHud {
	/**
	 * Created eagerly; getInstance also sets GMain.state to 7 on every call, and
	 * resumeAfterCountdown acts only in that state.
	 */
	private static BattleHud instance = new BattleHud();
	/**
	 * When true, the back button of result panel 3 replaces that panel with result 2 instead of
	 * resuming play.
	 */
	public static boolean failed;
	/**
	 * Mirrors whether GameState has a target, refreshed by update every frame.
	 */
	static boolean missionActive;
	public static BaseScreen screen;
	/**
	 * Set by ScreenFadeAction when lives or shields run out; while true, showResult builds a panel
	 * even if GMessage.active is false.
	 */
	static boolean skipRewards;
	static TextureAtlas playAtlas;
	static TextureAtlas supplyAtlas;
	/**
	 * Holds the latest panel built by showResult; the listeners shrink or remove whatever this
	 * field holds at click time, not the panel they were attached to.
	 */
	public static Group resultPanel;
	public static Group extraGroup;
	/**
	 * Full-screen black cover at 0.8 alpha, hidden until a panel opens; CountdownAction fades it
	 * and hides it again.
	 */
	public static ColorOverlay overlay;
	public static NumberCounter lifeCounter;
	public static NumberCounter coinCounter;
	public static NumberCounter bombCounter;
	public static NumberCounter shieldCounter;
	public static NumberCounter gemCounter;
	ClipBar energyBar;
	/**
	 * Cleared at the start of showResult and set only when a panel is actually built.
	 */
	public static boolean popupShowing = false;
	/**
	 * True after enter and whenever there is no target, so the first frame of a new target runs
	 * resetProgress and schedules the fade exactly once.
	 */
	boolean needsReset;
	/**
	 * Together with elapsed, drives the one-shot check in tickTimer; enter resets both.
	 */
	boolean timerRunning = true;
	float elapsed = 0.0f;
	/**
	 * Set to 1 whenever result 2 goes out as a message, from showResult or from the result button.
	 */
	public static byte pendingState;
	static String[] variantRegionIds = new String[] { "001", "002", "020",
			"031", "031" };
	/**
	 * Indexed by result type 0 to 4 to pick the badge in showResult; types 3 and 4 share an entry.
	 */
	static String[] badgeRegionIds = new String[] { "005", "006", "007", "012",
			"012" };
	/**
	 * Heading region per result type; only read for types 0 to 2, since types 3 and 4 take the
	 * special layout.
	 */
	private static String[] labelRegionIds = new String[] { "018", "017", "016",
			"014", "014" };
	/**
	 * True while energy is above zero; update uses it to show or hide energyBar.
	 */
	static boolean gaugeActive;
	/**
	 * progressFill moves between this group and progressBar: it sits in the bar while the clip
	 * grows and returns to the group afterwards.
	 */
	Group progressGroup;
	ClipBar progressBar;
	Image iconImage;
	Image progressBackground;
	Image progressFill;
	static TextureAtlas pauseAtlas;
	public static Group giftPanel;
	private static boolean initialized = false;

	/**
	 * The countdown removes the given group, and the actor running it, when it ends.
	 */
	public static CustomAction createCountdown(
			float duration, Group group) {

		return CustomAction.create(new CountdownAction(duration, group));
	}

	/**
	 * In state 7, puts on the ui layer a group that first scales to zero over 0.3 s and then runs
	 * the 3-second countdown that resumes play.
	 */
	public static void resumeAfterCountdown() {
		if (GMain.state == 7) {
			Group countdownGroup = new Group();
			countdownGroup.addAction(Actions.sequence(
					Actions.scaleTo(0.0F, 0.0F, 0.3F, Interpolation.elasticOut),
					createCountdown(3.0F, countdownGroup)));
			LayerManager.add(Layer.ui, countdownGroup);
		}
	}

	/**
	 * The sound always plays; a life is spent, the player revived and slot 0 saved only when the
	 * player is not alive and at least one life remains.
	 */
	public static void consumeLife() {
		SoundPlayer.playSound("sure.mp3");
		if (!EffectLoader.getInstance().isAlive()) {
			if (GameState.getLives() > 0) {
				GameState.setLives(GameState.getLives() - 1);
				EffectLoader.getInstance().revivePlayer();
				SceneSwitcher.save(0, null);
			}
		}
	}

	/**
	 * Types 0 to 4 index badgeRegionIds, so the type must stay in that range. Both branches map
	 * type 1 to 2, type 2 to 4, type 3 to 12, type 4 to 13 and anything else to 3, used as the
	 * text index for the panel and as the message number otherwise.
	 */
	public static void showResult(int type) {
		popupShowing = false;
		overlay.setVisible(true);
		resultPanel = new Group();
		// This atlas only supplies the icon on the action button.
		TextureAtlas atlas = AssetManager
				.loadAtlas("ui/get.pack");

		resultPanel.setScale(0.0f);
		Image panelBody = new Image(supplyAtlas.findRegion("000"));
		float width = panelBody.getWidth();
		float height = panelBody.getHeight();
		resultPanel.setWidth(width);
		resultPanel.setHeight(height);
		// Centres the panel on x 240, half of the 480-wide layout; a 300-wide body gives x 90. It
		// starts at scale 0 and swings up to full size once the scale action below is added.
		resultPanel.setPosition(240.0f - width / 2.0f, GMain.screenHeight / 2
				- height / 2.0f);
		resultPanel.setOrigin(width / 2.0f, height / 2.0f);
		// A panel is built only when GMessage.active or skipRewards is set; otherwise the result
		// goes out as a numbered message.
		if (GMessage.active || skipRewards) {
			popupShowing = true;
			resultPanel.addActor(panelBody);
			// corners
			TextureAtlas.AtlasRegion topRegion = supplyAtlas.findRegion("002");
			Image topCorner = new Image(topRegion);
			topCorner.setPosition(-18.0f, -10.0f);
			resultPanel.addActor(topCorner);
			// The region is copied before flipping so the shared atlas region keeps its
			// orientation for later lookups.
			TextureAtlas.AtlasRegion flippedTopRegion = new TextureAtlas.AtlasRegion(topRegion);
			flippedTopRegion.flip(true, false);
			Image flippedCorner = new Image(flippedTopRegion);
			flippedCorner.setPosition(280.0f, -10.0f);
			resultPanel.addActor(flippedCorner);
			
			// sides
			TextureAtlas.AtlasRegion sideRegion = supplyAtlas.findRegion("001");
			Image leftSide = new Image(sideRegion);
			leftSide.setPosition(-10.0f, 305.0f);
			resultPanel.addActor(leftSide);
			TextureAtlas.AtlasRegion flippedSideRegion = new TextureAtlas.AtlasRegion(sideRegion);
			flippedSideRegion.flip(true, false);
			Image rightSide = new Image(flippedSideRegion);
			rightSide.setPosition(240.0f, 305.0f);
			resultPanel.addActor(rightSide);
			
			
			// ribbon
			TextureAtlas.AtlasRegion ribbonRegion = supplyAtlas.findRegion("004");
			Image leftRibbon = new Image(ribbonRegion);
			// The two ribbon halves meet at the panel's horizontal centre, and each is centred
			// vertically on the panel's y = 0 edge.
			leftRibbon.setPosition(width / 2.0f - leftRibbon.getWidth(), -leftRibbon.getHeight() / 2.0f);
			resultPanel.addActor(leftRibbon);
			TextureAtlas.AtlasRegion flippedRibbonRegion = new TextureAtlas.AtlasRegion(ribbonRegion);
			flippedRibbonRegion.flip(true, false);
			Image rightRibbon = new Image(flippedRibbonRegion);
			rightRibbon.setPosition(width / 2.0f, -leftRibbon.getHeight() / 2.0f);
			resultPanel.addActor(rightRibbon);

			
			
			
			Image badge = new Image(
					supplyAtlas.findRegion(badgeRegionIds[type]));
			// Centred horizontally and hung on the bottom edge, 4 units lower than the ribbon.
			badge.setPosition(width / 2.0f - badge.getWidth() / 2.0f,
					-badge.getHeight() / 2.0f - 4f);
			resultPanel.addActor(badge);
			// Types 3 and 4 get a fixed stack of images at x 90 to 100; the other types get a
			// centred label, a heading at y 250 and one centred image chosen by type.
			if (isSpecialResult(type)) {
				Image lifeLabel = new Image(
						supplyAtlas.findRegion("014"));
				lifeLabel.setPosition(160.0f, height / 2.0f
						- lifeLabel.getHeight() / 2.0f);
				resultPanel.addActor(lifeLabel);
				Image star = new Image(
						supplyAtlas.findRegion("031"));

				star.setPosition(90.0f, 60.0f);
				resultPanel.addActor(star);

				Image circle = new Image(
						supplyAtlas.findRegion("028"));

				circle.setPosition(90.0f, 110.0f);
				resultPanel.addActor(circle);

				Image square = new Image(
						supplyAtlas.findRegion("030"));

				square.setPosition(90.0f, 170.0f);
				resultPanel.addActor(square);

				Image triangle = new Image(
						supplyAtlas.findRegion("029"));

				triangle.setPosition(100.0f, 240.0f);
				resultPanel.addActor(triangle);
			} else {
				Image label = new Image(
						supplyAtlas.findRegion("032"));

				label.setPosition(width / 2.0f - label.getWidth() / 2.0f,
						height / 2.0f - label.getHeight() / 2.0f);
				resultPanel.addActor(label);

				Image heading = new Image(
						supplyAtlas.findRegion(labelRegionIds[type]));

				heading.setPosition(width / 2.0f - heading.getWidth() / 2.0f,
						250.0f);
				resultPanel.addActor(heading);
				// Type 0 shows region "030", type 1 "028", and type 2 or any other value "029".
				if (type == 0) {
					Image triangle = new Image(
							supplyAtlas.findRegion("030"));

					triangle.setPosition(width / 2.0f - triangle.getWidth()
							/ 2.0f, height / 2.0f - triangle.getHeight() / 2.0f);
					resultPanel.addActor(triangle);
				} else if (type == 1) {
					Image octagon = new Image(
							supplyAtlas.findRegion("028"));

					octagon.setPosition(width / 2.0f - octagon.getWidth() / 2.0f,
							height / 2.0f - octagon.getHeight() / 2.0f);
					resultPanel.addActor(octagon);
				} else {
					Image hexagon = new Image(
							supplyAtlas.findRegion("029"));

					hexagon.setPosition(width / 2.0f - hexagon.getWidth() / 2.0f,
							height / 2.0f - hexagon.getHeight() / 2.0f);
					resultPanel.addActor(hexagon);
				}
			}
			TextureRegion buttonFrame = supplyAtlas.findRegion("003");
			// All four button states use the same frame, so the button does not change look when
			// pressed.
			ButtonImage actionButton = ButtonFactory
					.createWithIcon(buttonFrame, buttonFrame, buttonFrame,
							buttonFrame, atlas.findRegion("002"));
			actionButton.setIconAlign(1);
			actionButton.setIconOffsetY(-18.0f);
			// Centred horizontally and straddling the panel's top edge, half above and half below.
			actionButton.setPosition(
					width / 2.0f - actionButton.getWidth() / 2.0f,
					height - actionButton.getHeight() / 2.0f);
			actionButton.addListener(new ResultButtonListener(type));

			Button backButton = ButtonFactory
					.create(supplyAtlas.findRegion("424"));

			// Sits flush with the panel's right edge, 5 units above the bottom.
			backButton.setPosition(width - backButton.getWidth(), 5.0f);

			backButton.addListener(new DialogBackListener(type));

			resultPanel.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f,
					Interpolation.swingOut));
			resultPanel.addActor(actionButton);
			resultPanel.addActor(backButton);

			String resultText = type == 1 ? Strings.texts[2]
					: type == 2 ? Strings.texts[4] : type == 3 ? Strings.texts[12]
							: type == 4 ? Strings.texts[13] : Strings.texts[3];

			float fontScale = UiHelper.fontScale;
			Label resultLabel = UiHelper.createLabel(resultText,
					new Color(0.16f, 0.5f, 0.83f, 1.0f), fontScale);

			// Example: a 300-wide body at x 0 and a label 100 wide at fontScale 0.8 give a drawn
			// width of 80 and x = 150 - 40 = 110.
			float labelWidth = fontScale * resultLabel.getWidth();

			resultLabel.setPosition(panelBody.getX()
					+ panelBody.getWidth() / 2.0f - labelWidth / 2.0F, 40.0f);
			resultPanel.addActor(resultLabel);

			// The effect is centred on the action button, 10 units below its middle.
			UiHelper.attachEffectAt(actionButton, "ui_get", resultPanel, 1.0F, 1.0F,
					actionButton.getWidth() / 2.0F + actionButton.getX(), actionButton.getY()
							+ actionButton.getHeight() / 2.0F - 10.0F);

			LayerManager.add(Layer.ui,
					resultPanel);
		} else {
			// The overlay was already made visible above and stays visible in this branch.
			// Example: type 2 sends 4 and sets pendingState to 1.
			int i = 0;
			if (type == 1) {
				i = 2;
			} else if (type == 2) {
				i = 4;
				pendingState = 1;
			} else if (type == 3) {
				i = 12;
			} else if (type == 4) {
				i = 13;
			} else {
				i = 3;
			}
			GMessage.send(i);
		}

	}

	public static void refreshGems() {
		gemCounter.setValue(GameState.getGems());
	}

	private static boolean isSpecialResult(int type) {
		return type == 3 || type == 4;
	}

	static void resetState() {
	}

	/**
	 * Calling this also enters state 7 as a side effect.
	 */
	public static BattleHud getInstance() {
		GMain.state = 7;
		return instance;
	}

	/**
	 * Opens only while play is unpaused and the player has health left. The panel is 480 by 415 at
	 * y 150, pops in over 0.3 s, and opening it shows the overlay and pauses effects and sound.
	 */
	public static void showGiftPanel() {
		if (!EffectLoader.isPaused()) {
			StatSheet player = EffectLoader.getPlayer();
			if (player.getHealth() > 0) {
				giftPanel = new Group();
				if (giftPanel.getActions().size > 0) {
					giftPanel.remove();
				} else {
					giftPanel.setPosition(0.0f, 150.0f);
					giftPanel.setWidth(480.0f);
					giftPanel.setHeight(415.0f);

					giftPanel.setOrigin(giftPanel.getWidth() / 2.0f,
							giftPanel.getHeight() / 2.0f);

					giftPanel.setScale(0.0f);
					// Non-premium players also get a gift button placed 60 units below the panel.
					if (!GameState.isPremium()) {
						Button giftButton = ButtonFactory
								.create(pauseAtlas.findRegion("007"));
						giftButton.setPosition(240.0f - giftButton.getWidth()/2.0f,
								-60.0f);
						giftButton.setName("value");
						giftButton.addListener(new GiftButtonListener(giftButton));
						giftPanel.addActor(giftButton);
						UiHelper.addEffect(giftButton, "ui_libao",
								giftPanel);
					}

					for (int i = 0; i < 5; i++) {
						TextureRegion[] frames;
						// Entry 2 is a four-frame button; with sound off the "-3" and "-4" frames
						// come first, so its starting look follows the sound setting.
						if (i == 2) {
							if (!GameState.soundOn) {
								frames = new TextureRegion[] {
										pauseAtlas.findRegion("00"
												+ (i + 1) + "-3"),
										pauseAtlas.findRegion("00"
												+ (i + 1) + "-4"),
										pauseAtlas.findRegion("00"
												+ (i + 1)),
										pauseAtlas.findRegion("00"
												+ (i + 1) + "-2") };
							} else {
								frames = new TextureRegion[] {
										pauseAtlas.findRegion("00"
												+ (i + 1)),
										pauseAtlas.findRegion("00"
												+ (i + 1) + "-2"),
										pauseAtlas.findRegion("00"
												+ (i + 1) + "-3"),
										pauseAtlas.findRegion("00"
												+ (i + 1) + "-4") };
							}
						} else {
							frames = new TextureRegion[] { pauseAtlas
									.findRegion("00" + (i + 1)) };
							System.out.println(""
									+ pauseAtlas
											.findRegion("00" + (i + 1)));
						}

						Button actor = ButtonFactory.create(frames);

						// The y values are 130 + 84·i: 130, 214 and 298 for the shown entries,
						// while entries 3 and 4 get 25 more (407 and 491).
						actor.setPosition(240.0f - actor.getWidth()/2.0f,
								(i >= 3 ? 155 : 130) + i * 84);
						actor.addListener(new PauseMenuListener(i, actor));

						// the last two menu entries are built but not shown
						if (!(i == 3 || i == 4)) {
							giftPanel.addActor(actor);
						}
					}

					giftPanel.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f,
							Interpolation.elasticOut));
					overlay.setVisible(true);
					EffectLoader.setPaused(true);
					SoundPlayer.pause();
					LayerManager.add(Layer.ui,
							giftPanel);
				}

			}

		}
	}

	/**
	 * Unloads the same three packs as exit, without clearing the layer or resetting state.
	 */
	public static void unloadPacks() {
		AssetManager
				.unload("ui/supply.pack");
		AssetManager
				.unload("ui/pause.pack");
		AssetManager.unload("ui/play.pack");
	}

	/**
	 * In mode 0 the first-mission reward replaces the regular one. The counter starts transparent
	 * at scale 0.2, 150 units below the effect; it waits 0.1 s, rises 150 while fading in and
	 * growing to full size over 0.5 s, holds 1.1 s, slides 300 right in 0.5 s and removes itself,
	 * about 2.2 s in all.
	 */
	public static void showMissionReward() {
		int startY = GMain.screenHeight / 2 - 50;
		EffectLayer effectLayer = EffectLoader.getEffectLayer();
		EffectLoader.playEffect("mission", effectLayer, 240.0f, startY, false);

		int amount = GameState.getMissionReward();
		if (BattleMode.getMode() == 0) {
			amount = GameState.getFirstMissionReward();
		}

		NumberCounter counter = new NumberCounter(
				playAtlas.findRegion("14"), amount, -15);
		counter.setScale(0.2f);
		counter.setAnchor(4);
		counter.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		counter.setPosition(340.0f, startY - 150);
		effectLayer.addActor(counter);

		SequenceAction sequence = Actions.sequence();
		sequence.addAction(Actions.delay(0.1f));
		sequence.addAction(Actions.parallel(
				Actions.moveBy(0.0f, 150.0f, 0.5f, Interpolation.pow3Out),
				Actions.fadeIn(0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f)));
		sequence.addAction(Actions.delay(1.1f));
		sequence.addAction(Actions.moveBy(300.0f, 0.0f, 0.5f));
		sequence.addAction(Actions.removeActor());
		counter.addAction(sequence);
	}

	/**
	 * The sound always plays. With a shield in stock, one is spent, the sprite layer shakes for
	 * 0.5 s, the player becomes invulnerable, gets 1 s of invincibility and shows the shield
	 * effect at its position; with none, nothing else happens.
	 */
	public static void useShield() {
		SoundPlayer.playSound("shield.mp3");
		if (GameState.getShields() > 0) {
			GameState.consumeShield();

			ShakeAction shake = ShakeAction.obtain(0.5f,
					Layer.sprite);

			StatSheet player = EffectLoader.getPlayer();
			BattleMode.setVulnerable(false);

			player.addAction(shake);

			player.setInvincibleTime(1.0f);

			player.showShield();

			EffectLoader.playEffect("useshield", EffectLoader
					.getPlayerLayer(), player.getX(), player.getY(), false);
		}
	}

	/**
	 * Gems are not refreshed here; refreshGems handles them separately.
	 */
	public static void refreshCounters() {
		bombCounter.setValue(GameState.getBombs());
		coinCounter.setValue(GameState.getCoins());
		lifeCounter.setValue(GameState.getLives());
		shieldCounter.setValue(GameState.getShields());
	}

	/**
	 * Needs playAtlas already loaded, so enter calls it right after loading the packs. It assigns
	 * the static counters that refreshCounters updates every frame.
	 */
	private void buildControls() {
		Image topBar = new Image(playAtlas.findRegion("top"));
		topBar.setPosition(240.0f - topBar.getWidth() / 2.0f, 0.0f);
		Image counterIcon = new Image(playAtlas.findRegion("10"));
		Button bombButton = ButtonFactory
				.create(playAtlas.findRegion("13-2"));
		Button lifeButton = ButtonFactory
				.create(playAtlas.findRegion("5"));
		Button shieldButton = ButtonFactory
				.create(playAtlas.findRegion("7"));

		bombCounter = new NumberCounter(playAtlas.findRegion("16"),
				GameState.getBombs(), 0);

		coinCounter = new NumberCounter(playAtlas.findRegion("11"),
				GameState.getStartCoins(), 0);

		lifeCounter = new NumberCounter(playAtlas.findRegion("11"),
				GameState.getLives(), 0, (byte) 0);

		shieldCounter = new NumberCounter(playAtlas.findRegion("11"),
				GameState.getShields(), 0, (byte) 0);

		gemCounter = new NumberCounter(playAtlas.findRegion("11"),
				GameState.getGems(), 0);

		counterIcon.setScale(0.5f);

		// The icon is drawn at half scale, so half of its width is subtracted to centre it on x
		// 210.
		counterIcon.setPosition(210.0f - (counterIcon.getWidth() * 0.5f), 27.0f);
		bombCounter.setScaleX(0.8f);
		bombCounter.setScaleY(0.8f);
		bombCounter.setRotation(0.2f);
		bombCounter.setPosition(215.0f, 27.0f);
		coinCounter.setPosition(50.0f, 15.0f);

		bombButton.setPosition(430.0f, 0.0f);

		lifeButton.setPosition(2.0f, GMain.screenHeight - 70);
		shieldButton.setPosition(480.0f - shieldButton.getWidth() - 2.0f,
				GMain.screenHeight - 70);

		float counterScale = 0.3f;

		// The region name comes from the stage index plus 22; index 0 gives "022-2".
		Image stageIcon = new Image(playAtlas.findRegion("0"
				+ (GameState.getStageIndex() + 22) + "-2"));
		Image sureLabel = new Image(playAtlas.findRegion("X"));
		sureLabel.setPosition(390.0f, 10.0f);
		stageIcon.setPosition(360.0f, 6.0f);
		// scale() adds to the current scale rather than setting it, so these counters go from 1 to
		// 1.3.
		lifeCounter.scale(counterScale, counterScale);
		shieldCounter.scale(counterScale, counterScale);
		gemCounter.scale(counterScale, counterScale);

		lifeCounter.setPosition(60.0f + lifeButton.getX(), GMain.screenHeight - 40);
		shieldCounter.setPosition(95.0f + shieldButton.getX(), GMain.screenHeight
				- 40);
		gemCounter.setPosition(408.0f, 12.0f);

		// Actors added later draw on top, so the counters and buttons sit above the top bar.
		LayerManager.add(Layer.ui, topBar);
		LayerManager.add(Layer.ui, stageIcon);
		LayerManager.add(Layer.ui, counterIcon);
		LayerManager.add(Layer.ui, sureLabel);
		LayerManager.add(Layer.ui, bombCounter);
		LayerManager.add(Layer.ui, coinCounter);
		LayerManager.add(Layer.ui, gemCounter);
		LayerManager.add(Layer.ui, bombButton);
		LayerManager.add(Layer.ui, lifeButton);
		LayerManager.add(Layer.ui,
				shieldButton);
		LayerManager.add(Layer.ui, lifeCounter);
		LayerManager.add(Layer.ui, shieldCounter);

		bombButton.addListener(new BombButtonListener(this, bombButton));

		lifeButton.addListener(new LifeButtonListener(this));

		shieldButton.addListener(new ShieldButtonListener(this));

	}

	/**
	 * Checks once, on the first frame past 5 s of play; the timer waits while play is paused. Coins
	 * under 1000, then shields under 5, then lives under 5 pause play and show result 4 for
	 * non-premium players. The timer stops either way.
	 */
	private void tickTimer() {
		if (timerRunning && !EffectLoader.isPaused()) {
			elapsed += Gdx.graphics.getDeltaTime();
			if (elapsed > 5.0f) {
				if (GameState.getCoins() < 1000) {
					if (!GameState.isPremium()) {
						EffectLoader.setPaused(true);
						SoundPlayer.pause();
						showResult(4);
					}
				} else if (GameState.getShields() < 5) {
					if (!GameState.isPremium()) {
						EffectLoader.setPaused(true);
						SoundPlayer.pause();
						showResult(4);
					}
				} else if (GameState.getLives() < 5) {
					if (!GameState.isPremium()) {
						EffectLoader.setPaused(true);
						SoundPlayer.pause();
						showResult(4);
					}
				}
				timerRunning = false;
			}
		}
	}

	/**
	 * update attaches this after a 4 s delay on the first frame of each new target.
	 */
	CustomAction createFadeAction(float duration,
			ClipBar bar) {

		return CustomAction.create(new ScreenFadeAction(this, duration, bar));
	}

	/**
	 * The packs must load before buildControls and buildProgressBar run. The overlay is added
	 * after the widgets, so it covers them while panels added later draw above it.
	 */
	public void enter(BaseScreen baseScreen) {
		supplyAtlas = AssetManager
				.loadAtlas("ui/supply.pack");

		pauseAtlas = AssetManager
				.loadAtlas("ui/pause.pack");

		playAtlas = AssetManager.loadAtlas("ui/play.pack");
		needsReset = true;
		timerRunning = true;
		elapsed = 0.0f;
		EffectLoader.setPaused(false);

		screen = baseScreen;

		buildControls();
		overlay = new ColorOverlay();
		overlay
				.setArea(true, 0.0f, 0.0f, 480.0f, GMain.screenHeight);
		overlay.setColor(0.0f, 0.0f, 0.0f, 0.8f);

		overlay.setVisible(false);
		buildProgressBar();

		refreshGems();

		LayerManager.add(Layer.ui,
				this.progressGroup);

		resetState();

		LayerManager.add(Layer.ui, overlay);
		
		UiHelper.setup();
	}

	/**
	 * Clears the ui layer and all assets, drops the target and sets state -1; enter must run again
	 * before update is called.
	 */
	public void exit() {
		LayerManager.clear(Layer.ui);

		AssetManager
				.unload("ui/supply.pack");

		AssetManager
				.unload("ui/pause.pack");
		AssetManager
				.unload("ui/play.pack");

		AssetManager.clear();

		GameState.setTarget(null);

		playAtlas = null;

		GMain.setState(-1);

	}

	/**
	 * progressFill starts hidden and parked in the group, and progressBackground is not placed on
	 * the layer here; ScreenFadeAction later puts it inside the bar. energyBar clips the timer
	 * frame to show the remaining energy.
	 */
	void buildProgressBar() {
		progressGroup = new Group();

		progressBackground = new Image(playAtlas.findRegion("2-2"));

		progressFill = new Image(playAtlas.findRegion("2"));

		progressFill.setPosition(
				240.0F - progressFill.getWidth() / 2.0F, 0.0f);

		progressFill.setVisible(false);

		progressBar = new ClipBar();
		progressBar.setPosition(
				240.0F - progressFill.getWidth() / 2.0F, 0.0f);
		progressBar.setWidth(progressBackground.getWidth());
		progressBar.setHeight(progressBackground.getHeight());
		progressBar.setVisible(false);
		progressGroup.addActor(progressFill);
		progressGroup.addActor(progressBar);

		iconImage = new Image(playAtlas.findRegion("3"));

		iconImage.setPosition(112, GMain.screenHeight-35);
		Image timerFrame = new Image(playAtlas.findRegion("4"));

		energyBar = new ClipBar();
		energyBar.setVisible(false);
		energyBar.setPosition(120, GMain.screenHeight-33);
		energyBar.setWidth(timerFrame.getWidth());
		energyBar.setHeight(timerFrame.getHeight());
		energyBar.addActor(timerFrame);

		LayerManager.add(Layer.ui, iconImage);
		LayerManager.add(Layer.ui, energyBar);
	}

	/**
	 * Undoes what ScreenFadeAction leaves behind: addActor takes the fill out of the bar and back
	 * into the group, hidden at 66, 47, and the background leaves the bar.
	 */
	void resetProgress() {
		progressFill.setPosition(66.0F, 47.0F);
		progressFill.setVisible(false);
		progressGroup.addActor(progressFill);
		progressBar.removeActor(progressBackground);
	}

	/**
	 * Runs once per frame.
	 */
	public void update() {
		refreshCounters();
		tickTimer();

		if (GameState.getTarget() != null) {
			missionActive = true;
			if (needsReset) {
				resetProgress();
				DelayAction delay = Actions.delay(4.0f);

				CustomAction fade = createFadeAction(2.0f,
						progressBar);

				progressBar.addAction(Actions.sequence(delay, fade));

				refreshGems();

				needsReset = false;
			}

			progressBar.setVisible(true);

			ProgressSource missionState = GameState.getTarget();

			// Up to the threshold the clip grows with value / threshold; above it, it restarts
			// with (value - threshold) / (max - threshold). Example: width 200, threshold 50, max
			// 100: value 25 clips to 100, value 75 also clips to 100. The clip never drops below 1
			// unit.
			if (missionState.getValue() <= missionState.getThreshold()) {
				float ratio = missionState.getValue() * progressBar.getWidth()
						/ missionState.getThreshold();

				if (ratio < 1.0f) {
					ratio = 1.0f;
				}

				// addActor takes the fill out of the group, so this runs once per switch rather
				// than every frame.
				if (progressFill.getParent() != progressBar) {
					progressFill.setPosition(0.0f, 0.0f);

					progressBar.addActor(progressFill);
				}

				progressBar.setClip(0.0f, 0.0f, ratio, progressBar
						.getHeight());
			} else {
				float ratio = (missionState.getValue() - missionState.getThreshold())
						* progressBar.getWidth()
						/ (missionState.getMax() - missionState.getThreshold());

				if (ratio < 1.0f) {
					ratio = 1.0f;
				}

				progressBar.setClip(0, 0, ratio, progressBar
						.getHeight());
			}
		} else {
			missionActive = false;
			// needsReset is false here only on the first frame after a target ends.
			if (!needsReset) {
				refreshGems();
			}
			progressBar.setVisible(false);

			needsReset = true;
		}

		// Example: energy 30 of 60 on a 120-wide bar clips to 60 units, with a floor of 1.
		float ratio = GameState.getEnergy() * energyBar.getWidth()
				/ GameState.getMaxEnergy();

		if (ratio < 1.0f) {
			ratio = 1.0f;
		}

		if (GameState.getEnergy() <= 0.0f) {
			gaugeActive = false;
		} else {
			gaugeActive = true;
		}

		if (!gaugeActive) {
			energyBar.setVisible(false);
		} else {
			energyBar.setClip(0, 0, ratio, energyBar
					.getHeight());
			energyBar.setVisible(true);
		}
	}
}
