/*
 * Game entry point for libGDX: create installs a startup input handler, scales the stage to the
 * design height at the screen's aspect ratio, initialises the layers, calls SceneSwitcher.load(0),
 * then shows and initialises the popup-opener screen. Static factories build each screen on
 * demand. Static fields hold the current state number and the dialog and ad callbacks that the
 * platform layer injects and other classes call through. dispose releases the shared asset cache
 * and effects before the base class disposes.
 */
package com.sg.cyvidex;

import com.badlogic.gdx.Gdx;
import com.game.BaseGame;
import com.game.BaseScreen;
import com.game.BossScreen;
import com.game.AssetManager;
import com.game.Effect2;
import com.game.ExtraScreen;
import com.game.GameContext;
import com.game.GuideManager;
import com.game.HelpScreen;
import com.game.InputLock;
import com.game.LayerManager;
import com.game.MainMenuScreen;
import com.game.NumberedScreen;
import com.game.OverScreen;
import com.game.PauseScreen;
import com.game.PopupOpener;
import com.game.ResizeListener;
import com.game.SceneState;
import com.game.SceneSwitcher;
import com.game.SettingsScreen;
import com.game.ShopScreen;
import com.game.StartupTask;
import com.game.UnlockState;
import com.game.UpgradeScreen;
import com.sg.cyvidex.gameLogic.scene.DialogIntereface;

	public class GMain extends BaseGame {

		/**
		 * Current screen number, -1 until setState runs; GMessage branches on it, for example on
		 * 3, 5 and 7.
		 */
		public static int state = -1;

		/**
		 * Set in initViewport to true when SceneSwitcher.load(0) returns false.
		 */
		public static boolean needsLoad = true;

		public static boolean loaded=false;
		/**
		 * Injected by setDialog; GMessage calls it without a null check, so it must be set before
		 * any message is sent or the game exits.
		 */
		public static DialogIntereface dialog;
		public static AdInterface adInterface;

		public static BaseScreen createMainMenuScreen() {
			return new MainMenuScreen();
		}

		/**
		 * Stage height rounded to the nearest integer, set by initViewport.
		 */
		public static int screenHeight = 0;
		public static int designWidth = 0;
		public static BaseScreen createNumberedScreen(int mode) {
			return new NumberedScreen(mode);
		}

		public static BaseScreen createPauseScreen() {
			return new PauseScreen();
		}

		public static void setState(int stateIndex) {
			state = stateIndex;
		}

		public static BaseScreen createSceneState() {
			return new SceneState();
		}

		public static BaseScreen createOverScreen() {
			return new OverScreen();
		}

		public static BaseScreen createShopScreen() {
			return new ShopScreen();
		}

		public static BaseScreen createSettingsScreen() {
			return new SettingsScreen();
		}

		public static BaseScreen createPopupOpener() {
			return new PopupOpener();
		}

		public static BaseScreen createUnlockState() {
			return new UnlockState();
		}

		public static BaseScreen createGuideManager() {
			return new GuideManager();
		}

		public static BaseScreen createBossScreen() {
			return new BossScreen();
		}

		public static BaseScreen createGameContext() {
			return new GameContext();
		}

		public static BaseScreen createHelpScreen() {
			return new HelpScreen();
		}

		public static BaseScreen createUpgradeScreen() {
			return new UpgradeScreen();
		}

		public static BaseScreen createExtraScreen() {
			return new ExtraScreen();
		}

		private void initViewport() {
			int designWidth = 480;
			int designHeight = 848;

			float stageW, stageH;
			stageW = Gdx.graphics.getWidth();
			stageH = Gdx.graphics.getHeight();
			float offsetX = 0, aspect = stageW / stageH;
			System.out.println("w:" + stageW + ",h:" + stageH);

			// Fit the stage to the design height, keeping the screen's aspect ratio
			if (aspect != 0.0f) {

				if (aspect > 0.0f) {
					screenHeight = (int) (designHeight + 0.5f);
					stageW = designHeight * aspect;
					stageH = designHeight;
					// The cast truncates before halving: a 1080x2400 screen gives aspect 0.45,
					// stageW 381.6, (int) 98.4 = 98, so offsetX = 49.
					offsetX = (int) (designWidth - stageW) / 2f;
				}

				else {
					stageW = designWidth;
					stageH = designWidth / aspect;
					screenHeight = (int) (stageH + 0.5f);
				}
			}

			screenHeight = (int) (stageH + 0.5f);
			System.out.println("w:" + stageW + ",h:" + stageH);
			LayerManager.init(stageW, stageH, offsetX, 0,
					new ResizeListener(this));

			needsLoad = !SceneSwitcher.load(0);
		}

		public static void setAdInterface(AdInterface ai){
			adInterface = ai;
		}
		public static void setDialog(DialogIntereface d){
			dialog = d;
		}

		@Override
		public void create() {
			// Runs first, so the startup input handler is in place before the viewport, the save
			// load and the first screen are set up.
			InputLock.setHandler(new StartupTask(this, false, true));
			initViewport();
			this.setScreen(createPopupOpener());
			PopupOpener.init();

		}

		@Override
		public void dispose() {
			System.out.println("############## gmain dispose");
			AssetManager.clear();
			Effect2.release();
			super.dispose();
		}
	}
