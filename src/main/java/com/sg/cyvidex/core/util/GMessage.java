/*
 * Bridges in-game purchases and the platform dialog: send stores the message type, shifting type 6
 * by the selected upgrade part, and passes it to GMain.dialog, which later reports back through
 * sendSuccess or sendFail. Both switch on the stored messageType, so each result applies to the
 * most recent send. Success grants items through GameState, updates HUD panels and resumes play,
 * then toasts and saves slot 0. onConfirm, onCancel, exitGame and resumeGame react to dialog
 * buttons by GMain.state or lastType. The flags and a success counter persist through write and
 * read, which share one stream layout.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.AchievementManager;
import com.game.AssetManager;
import com.game.BattleHud;
import com.game.BossScreen;
import com.game.EffectLoader;
import com.game.GameContext;
import com.game.GameState;
import com.game.LayerManager;
import com.game.MessageUpdater;
import com.game.SceneState;
import com.game.SceneSwitcher;
import com.game.SoundPlayer;
import com.game.UiHelper;
import com.game.UnlockState;
import com.game.UpgradeScreen;
import com.sg.cyvidex.GMain;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

	public class GMessage{
		/**
		 * Sixteen ids, the same length as productIds; indices 12, 13 and 14 repeat one entry in
		 * both arrays.
		 */
		public final static String[] messageIds={"001","002","003","004","005","006","007",
			                                     "008","009","010","011","012","013","013",
			                                     "013","014"};
		/**
		 * Four entries; within sendSuccess only types 0 and 1 set flags[messageType], and write
		 * and read persist all four in order.
		 */
		public static boolean flags[]={true,true,true,true};
		public final static String[] productIds={"30000830151315","30000830151320","30000830151322","30000830151321","30000830151319","30000830151318",
			                                     "30000830151323","30000830151324","30000830151325",
			                                     "30000830151326","30000830151328","30000830151327",
			                                     "30000830151317","30000830151317","30000830151317","30000830151316"};
		public static int messageType;
		/**
		 * Type 6 becomes 6 plus UpgradeScreen.selectedPart, so parts 0 to 5 map to types 6 to 11,
		 * all of which sendSuccess treats as an upgrade; for example part 2 sends 8.
		 */
		public static void send(int mode) {
			if (mode == 6) {
				mode += UpgradeScreen.selectedPart;
			}
			// Stored before calling the dialog, so the later sendSuccess or sendFail switches on
			// this type.
			messageType = mode;
			GMain.dialog.sendMessage(mode);
		}

		// Registers the handler for "messageUpdate"
		static {
			// Runs once when the class is first initialised, so the handler is registered before
			// the first send or any other static call here.
			LayerManager.register("messageUpdate", new MessageUpdater());
		}

		/**
		 * Raised by 2 on each success and by 2 more for type 0; write stores only its low 16 bits,
		 * so a value above 32767 reads back negative.
		 */
		private static int counter;
		public static boolean enabled=true;
		public static int selectedIndex=-1;
		/**
		 * Read by exitGame and resumeGame, where only 1 takes the stage-screen and countdown
		 * branches.
		 */
		public static int lastType;

		public static void sendSuccess() {
			String info = "";
			// Every call counts, even an unknown type that grants nothing and toasts an empty
			// string.
			counter += 2;
			switch (messageType) {

			case 0:
				counter += 2;
				GameState.addGems(20000);
				SceneSwitcher.save(0, null);
				GameState.refresh();
				flags[messageType] = true;
				info = "Rage Cyvidex\u2161 standby!";
				if(UiHelper.payPanel!=null){
					UiHelper.payPanel.remove();
					UiHelper.payBackground=null;
                    // The pay panel is removed and its pack unloaded only when it exists; the
                    // countdown below resumes play either way.
                    AssetManager.unload("/ui/pay_bg.pack");
				}
				BattleHud.resumeAfterCountdown();
				break;
			case 1:
				info = "Ultimate available!";
				UiHelper.showInfo("Congratulations\uff0c\nUltimate available!", (byte) 1);
				flags[messageType] = true;
				UnlockState.locked[3] = false;
				if (GameContext.instance != null) {
					GameContext.instance.skillButtons[3].setColor(1f, 1f, 1f, 1);
				
				}
				AchievementManager.unlock(8);
				break;
			case 2:
				// Bomb*5 got
				GameState.setBombs(GameState.getBombs()+5);
				if (BattleHud.resultPanel != null) {
					BattleHud.refreshCounters();
					// The scale-out and the countdown of 3 are added as separate actions, so
					// scene2d runs them at the same time rather than in sequence.
					BattleHud.resultPanel.addAction(Actions.scaleTo(0, 0, 0.1f));
					BattleHud.resultPanel
							.addAction(BattleHud.createCountdown(3, BattleHud.resultPanel));
				}
				info = "Bomb*5 got!";
				break;
			case 3:
				// Shield*5 got
				info = "Shield*5 got!";
				if (BattleHud.resultPanel != null) {
					BattleHud.refreshCounters();
					BattleHud.resultPanel.addAction(Actions.scaleTo(0, 0, 0.1f));
					BattleHud.resultPanel
							.addAction(BattleHud.createCountdown(3, BattleHud.resultPanel));
				}
				
				GameState.setShields(GameState.getShields()+5);
				break;
			case 4:
				info = "Life*2 got";
				// Sets lives to 2 rather than adding, then revives the player and resumes the
				// game, sound and HUD.
				GameState.setLives(2);
					BattleHud.refreshGems();
					EffectLoader.getInstance().revivePlayer();
					EffectLoader.getInstance().resumeGame();
					AchievementManager.unlock(7);
					BattleHud.overlay.setVisible(false);
					SoundPlayer.resume();
				break;
			case 5:
				// Gem*2 got
				info=" Gem*2 got";
				GameState.addGems(20000);
				if(UpgradeScreen.instance!=null)
					UpgradeScreen.instance.showInfo(0,0);
				break;
			case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                info = "Updated!";
                // No null check here: UpgradeScreen.instance must exist when an upgrade purchase
                // succeeds.
                UpgradeScreen.instance.upgradePart(UpgradeScreen.selectedPart);
	
				break;
			
			case 12:
				info = "Buy Supervalue!";
				GameState.setSupervalueBought(true);
				// A dead player is revived and play resumed; a living one gets an extra life
				// instead, and both get the bundle below.
				if (!EffectLoader.getInstance().isAlive()) {
					EffectLoader.getInstance().revivePlayer();
					EffectLoader.getInstance().resumeGame();
					AchievementManager.unlock(7);
					BattleHud.resultPanel.addAction(Actions.scaleTo(0, 0, 0.1f));
					BattleHud.overlay.setVisible(false);
					SoundPlayer.resume();
				} else {
					GameState.setLives(GameState.getLives()+1);
				}
				if (GMain.state == 7) {
					BattleHud.refreshGems();
				}
				if (BattleHud.giftPanel != null) {
					BattleHud.giftPanel.findActor("value").clear();
					BattleHud.giftPanel.findActor("value").remove();
				}
				GameState.setBombs(GameState.getBombs()+3);
				GameState.setShields(GameState.getShields()+3);
				GameState.addGems(50000);
					
				break;
			case 13:
				info = "Buy Supervalue!";
			
				// Same bundle as type 12, but it always adds a life and never revives.
				GameState.setLives(GameState.getLives()+1);
				BattleHud.refreshGems();
				GameState.setBombs(GameState.getBombs()+3);
				GameState.setShields(GameState.getShields()+3);
				GameState.addGems(50000);
				GameState.setSupervalueBought(true);
				if (BattleHud.giftPanel != null) {
					BattleHud.refreshCounters();
					// Here the scale-out finishes before the countdown starts, unlike the result
					// panel below, where both run together.
					BattleHud.giftPanel.addAction(Actions.sequence(
							Actions.scaleTo(0, 0, 0.3f, Interpolation.elasticOut),
									BattleHud.createCountdown(3, BattleHud.giftPanel)));
				}
	
				if (BattleHud.resultPanel != null) {
					BattleHud.resultPanel.addAction(Actions.scaleTo(0, 0, 0.1f));
					BattleHud.resultPanel
							.addAction(BattleHud.createCountdown(3, BattleHud.resultPanel));
				}
				 if(BattleHud.giftPanel!=null){
					 BattleHud.giftPanel.findActor("value").clear();
						BattleHud.giftPanel.findActor("value").remove();
				 }
		
				break;
				case 14:
					info = "Buy Supervalue!";
					GameState.setLives(GameState.getLives()+1);
					AchievementManager.unlock(7);
					GameState.setBombs(GameState.getBombs()+3);
					GameState.setShields(GameState.getShields()+3);
					GameState.addGems(50000);
					GameState.setSupervalueBought(true);

					if (UpgradeScreen.instance != null) {
						UpgradeScreen.instance.showInfo(0, 0);
					}
	
					if (GMain.state == 7 && BattleHud.resultPanel != null) {
						BattleHud.refreshCounters();
						BattleHud.resultPanel.addAction(Actions.scaleTo(0, 0, 0.1f));
						BattleHud.overlay.setColor(0f, 0f, 0f,0.8f);
						BattleHud.overlay.setVisible(false);
						EffectLoader.setPaused(false);
						SoundPlayer.resume();
					}
					// In battle the pause panel opens again, rebuilt, from where play resumes.
					if (GMain.state == 7 && BattleHud.giftPanel != null) {
						BattleHud.giftPanel.remove();
						BattleHud.giftPanel.clear();
						EffectLoader.setPaused(false);
						BattleHud.showGiftPanel();
					}
					break;
				case 15:
					info = "Buy Luxury Box!";
					GameState.setBombs(GameState.getBombs()+5);
					GameState.setShields(GameState.getShields()+5);
					GameState.addGems(100000);
					GameState.setLives(GameState.getLives()+3);
					// In state 7 the countdown runs on a group of its own instead of the gift panel;
					// the toast, the save and setLuxuryBought below run in every state.
					if(GMain.state==7){
						BattleHud.refreshCounters();
						BattleHud.resumeAfterCountdown();
					}
					else if (BattleHud.giftPanel != null) {
						BattleHud.giftPanel.addAction(Actions.sequence(
								Actions.scaleTo(0, 0, 0.3f, Interpolation.elasticOut),
										BattleHud.createCountdown(3, BattleHud.giftPanel)));
					}
		
					if (UpgradeScreen.instance != null) {
						UpgradeScreen.instance.showInfo(0, 0);
					}
					 // Set before the menu rebuilds below, so a rebuilt menu panel that reads this
					 // flag sees it as bought.
					 GameState.setLuxuryBought(true);
					 // In states 2, 4 and 6 the matching screen instance is dereferenced
					 // unchecked, so it must exist whenever that state is current.
					 if(GMain.state ==2  && GameContext.instance.menuPanel!=null){
						 GameContext.instance.menuPanel.clear();
						 GameContext.instance.buildMenuPanel();
					 }
					if(GMain.state ==4  && BossScreen.instance.menuPanel!=null){
						 BossScreen.instance.menuPanel.clear();
						 BossScreen.instance.buildMenuPanel();
					 }
					if(GMain.state ==6  && UpgradeScreen.instance.menuPanel!=null){
						UpgradeScreen.instance.menuPanel.clear();
						UpgradeScreen.instance.buildMenuPanel();	
					 }
					break;
				case 16:
					info = "Buy Supervalue!";
					GameState.setBombs(GameState.getBombs()+3);
					GameState.setShields(GameState.getShields()+3);
					GameState.addGems(50000);
					GameState.setLives(GameState.getLives()+1);
					// Types 16 to 20 grant bundles like the battle types but only refresh the shop
					// afterwards.
					UiHelper.refreshShop();
					break;
				case 17:
					info = "Buy Luxury Box!";
					GameState.setBombs(GameState.getBombs()+5);
					GameState.setShields(GameState.getShields()+5);
					GameState.addGems(100000);
					GameState.setLives(GameState.getLives()+3);
					UiHelper.refreshShop();
					break;
				case 18:
					// Gem*2 got
					info=" Gem*2 got";
					GameState.addGems(20000);
					UiHelper.refreshShop();
					break;
				case 19:
					// Bomb*5 got
					GameState.setBombs(GameState.getBombs()+5);
					info = "Bomb*5 got!";
					UiHelper.refreshShop();
					break;
				case 20:
					// Shield*5 got
					info = "Shield*5 got!";
					GameState.setShields(GameState.getShields()+5);
					UiHelper.refreshShop();
					break;
				default:
					break;
			}
			// Every type, including unknown ones, ends with a toast and a save of slot 0.
			UiHelper.showToast(info);
			SceneSwitcher.save(0, null);
		}

		/**
		 * In states 3 and 5 confirm only clears the pending flag, with 5 also opening a fresh
		 * stage scene; in any other state it grants 1000 gems, saves and refreshes.
		 */
		public static void onConfirm() {
			switch (GMain.state) {
			
			case 3:
				SceneState.pending = false;
				break;
			case 5:
				SceneState.pending = false;
				UnlockState.game.setScreen(GMain.createSceneState());
				break;
			default:
				GameState.addGems(1000);
				SceneSwitcher.save(0, null);
				GameState.refresh();
				break;
			}
		}

		/**
		 * Index must be 0 to 3; anything else throws ArrayIndexOutOfBoundsException.
		 */
		public static boolean getFlag(int index) {
			return flags[index];
		}

		/**
		 * Layout: four booleans, then the counter as a short; read must consume exactly this
		 * order, so changing flags.length changes the saved format.
		 */
		public static void write(DataOutputStream dos) throws IOException {
			for (int i = 0; i < flags.length; i++) {
				dos.writeBoolean(flags[i]);
			}
			dos.writeShort(counter);
		}

		public static boolean active = true;

		public static void read(DataInputStream dis) throws IOException {
			for (int i = 0; i < flags.length; i++) {
				flags[i] = dis.readBoolean();
			}
			counter = dis.readShort();
		}

		/**
		 * The menu dialog's exit: lastType 1 (state 5) goes on to the stage screen, 0 saves and
		 * quits.
		 */
		public static void exitGame() {
			if (lastType == 1) {
				UnlockState.game.setScreen(GMain.createSceneState());
			} else {
				// Saves before the dialog and the app exit, so progress is stored first.
				SceneSwitcher.save(0, null);
				GMain.dialog.exit();
				Gdx.app.exit();
			}
		}

		/**
		 * The menu dialog's resume: for lastType 1 the countdown resumes play.
		 */
		public static void resumeGame() {
			if (lastType == 1) {
				BattleHud.resumeAfterCountdown();
			}
		}

		/**
		 * Cancel in states 3 and 4 only clears the pending flag; in 5 it opens a new stage scene
		 * as confirm does; elsewhere it opens the guide screen.
		 */
		public static void onCancel() {
			switch (GMain.state) {
		
			case 3:
			case 4:
				SceneState.pending = false;
				break;
			case 5:
				SceneState.pending = false;
				UnlockState.game.setScreen(GMain.createSceneState());
				break;
			default:
				SceneState.game.setScreen(GMain.createGuideManager());
				break;

			}
		}
		/**
		 * Unlike sendSuccess, failure neither raises counter nor saves, except type 0 when it
		 * first marks the game over; types with no case below only get the toast.
		 */
		public static void sendFail() {
			switch(messageType){
	            case 0:
	            	 if(UiHelper.payPanel!=null){
	 					UiHelper.payPanel.remove();
	 					// Nulled here, so a later success or failure for type 0 skips the removal.
	 					UiHelper.payPanel=null;
	 					UiHelper.payBackground=null;
	                       AssetManager.unload("/ui/pay_bg.pack");
	 				}
	            	    // Only the first failure sets game over, resets the selection to index 0
	            	    // and saves.
	            	    if(!GameState.isGameOver()){
	            			if (GameContext.instance != null) {
	            				GameContext.selectedIndex = 0;
	            				GameContext.instance.select(GameContext.selectedIndex);
	            			}
	            			GameState.setGameOver(true);
	            			SceneSwitcher.save(0, null);
	            		}
	            	    BattleHud.resumeAfterCountdown();
	                	break;
	            case 2:
					// No null check: the result panel must exist when a type 2 or 3 purchase
					// fails.
					BattleHud.resultPanel.addAction(Actions.scaleTo(0, 0, 0.1f));
					BattleHud.resultPanel.addAction(BattleHud.createCountdown(3, BattleHud.resultPanel));
	            	break;
	            case 3:
					BattleHud.resultPanel.addAction(Actions.scaleTo(0, 0, 0.1f));
					BattleHud.resultPanel.addAction(BattleHud.createCountdown(3, BattleHud.resultPanel));
	            	break;
	            case 4:
	            	UiHelper.showInfo("Fail!", (byte) 3);
	            	break;
	            case 12:
	            case 13:
					// The gift panel shrinks and then counts down only if present; the fail info
					// box shows either way.
					if(BattleHud.giftPanel!=null)
						BattleHud.giftPanel.addAction(Actions.sequence(
								Actions.scaleTo(0, 0, 0.3f, Interpolation.elasticOut),
										BattleHud.createCountdown(3, BattleHud.giftPanel)));
	            	UiHelper.showInfo("Fail!", (byte) 3);
	            	break;
	    		case 14:
	    		case 15:
	    			// Only in state 7 does play resume, through the countdown.
	    			BattleHud.resumeAfterCountdown();
	    			break;
	    		default:
	    			break;
			}
			UiHelper.showToast("Fail to buy !");
		}
	}
