/*
 * Shows the upgrade screen, where six parts are strengthened with gems and each shows up to five
 * level dots. show() must call loadAtlases first, because it creates the atlases, groups and info
 * panel that buildBackground, buildParts, buildMenuPanel and buildTutorialTarget fill. Choosing a
 * part through selectPart rebuilds the info panel, whose strengthen button leads to
 * strengthenPart; that lights the next dot, spends gems, rebuilds the gem counter and may switch
 * to the unlock screen. The selection, dot images, part groups and counter are static, so they
 * outlive one instance, while dispose clears the UI layer and unloads the five packs.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;

public class UpgradeScreen extends BaseScreen {
	/**
	 * Indexed [part][dot], with six parts of five dots each; dot i is lit once the level exceeds 4
	 * - i, so dots fill from index 4 downward.
	 */
	static Image[][] levelImages = new Image[6][5];
	/**
	 * BackListener reads this to decide whether back returns to the main menu or to the scene
	 * state.
	 */
	static boolean fromMenu;
	/**
	 * index of the selected part, -1 for none
	 * */
	public static int selectedPart = 0;
	public  static UpgradeScreen instance;
	Group upperGroup,upgradeGroup,levelGroup, lowerGroup;
	ColorOverlay overlay;
	Group dotGroup,infoPanel,dialogGroup;
	TextureAtlas planeAtlas, strengthenAtlas, supplyAtlas, rankAtlas,
			rankBgAtlas;
	/**
	 * holds the groups of all parts
	 * */
	static Group  partGroup;
	/**
	 * one group per part
	 * */
	static Group  partGroups[] = new Group[6];
	/* crystal count */
	static NumberCounter numberLabel;
	/**
	 * highlight of the selected part
	 * */
	static Image selectionHighlight;
	Group guideGroup;

	/**
	 * buildTutorialTarget reads the width of partButtons[1], so buildParts must have run first.
	 */
	ButtonImage partButtons[] = new ButtonImage[6];
	/** positions of the parts */
	static int positions[][] = { { 0, 50 }, { 320, 70 }, { 0, 220 },
			{ 320, 240 }, { 0, 380 }, { 320, 400 } };
	static Group infoGroup;

	public Group menuPanel = new Group();
	public boolean guideActive = false;
	/**
	 * Title image region names, indexed by popup id 0 to 3 in showPopup.
	 */
	String dialogImageNames[] = { "009", "008", "012", "012" };

	public UpgradeScreen() {
		instance = this;
	}

	/**
	 * Achievement 19 unlocks on every call, and 20 + partId unlocks when that part is at level 5.
	 * The loop breaks at the first part below 5, so achievement 26 is reached only when i gets to
	 * 5 with all six parts at level 5 or more.
	 */
	static void checkAchievement(int partId){
		AchievementManager.unlock(19);
		if(UpgradeLevels.levels[partId].getLevel() >= 5){
			AchievementManager.unlock(20 + partId);
		}
		for(int i = 0; i < 6; i++){
			if(UpgradeLevels.levels[i].getLevel() < 5)
				break;
			else if(i == 5){
				AchievementManager.unlock(26);
			}
		}
	}
	/**
	 * Places the background and starts the effect at (240, 350). Each frame image is paired with a
	 * horizontally flipped copy placed at x = 480 - width, so the pair mirrors across the 480-wide
	 * screen.
	 */
	private void buildBackground(){
		Image bg=new Image(rankBgAtlas.findRegion("002"));
		bg.setPosition(0, 0);
		LayerManager.add(Layer.ui,bg);
		Effect2 effect=EffectLoader.load("ui_strenth_dianci");
		effect.play(240, 350);
		Image img = new Image(planeAtlas.findRegion("001"));
		img.setPosition(0, 0);
		upperGroup.addActor(img);

		TextureAtlas.AtlasRegion region = new TextureAtlas.AtlasRegion(
				planeAtlas.findRegion("001"));
		region.flip(true, false);
		img = new Image(region);
		img.setPosition(480 - img.getWidth(), 0);
		upperGroup.addActor(img);

		img = new Image(GuideManager.atlas.findRegion("008"));
		img.setPosition(240 - img.getWidth() / 2,
				13+img.getHeight()/2);
		upperGroup.addActor(img);

		// lowerGroup sits at the screen height, and its images use a y of minus their own height,
		// so each hangs just below that line.
		lowerGroup.setPosition(0, GMain.screenHeight);

		img = new Image(rankAtlas.findRegion("048"));
		img.setPosition(0, -img.getHeight());
		lowerGroup.addActor(img);

		img = new Image(planeAtlas.findRegion("002"));
		img.setPosition(0, -img.getHeight());
		lowerGroup.addActor(img);

		region = new TextureAtlas.AtlasRegion(planeAtlas.findRegion("002"));
		region.flip(true, false);
		img = new Image(region);
		img.setPosition(480 - img.getWidth(), -img.getHeight());
		lowerGroup.addActor(img);

		LayerManager.add(Layer.ui, upperGroup);
		LayerManager.add(Layer.ui, lowerGroup);

	}
	@Override
	public void show() {
		// guideActive stays true only when guide 8 has already been taught; otherwise it is
		// cleared while the guide runs.
		guideActive = true;
		GMain.setState(6);
		// This call must come before the build calls because it creates the atlases, upperGroup,
		// lowerGroup, partGroup and infoPanel that they use.
		loadAtlases();
		buildBackground();
		
		// The counter waits 0.9 s and then fades in over 0.3 s, so it appears once the parts' 0.9
		// s fade-in has finished.
		showInfo(.9f, .3f);
		buildParts();
		buildMenuPanel();
		System.out.println("GameState.isTeached(8):"+GameState.isTeached(8));
		if (!GameState.isTeached(8)) {
			guideActive = false;
			// This is built after buildParts because it reads the width of partButtons[1].
			buildTutorialTarget();
			GuideManager.showGuide(this, 8,
					Strings.guideText, guideGroup);
		}

		UiHelper.setup();
	}

	/**
	 * Builds a dialog over an 80% black overlay. popId picks the message, the title image from
	 * dialogImageNames and the middle art, which exists for ids 0, 1 and 3. When GMessage.active
	 * is false, no dialog is built and the matching message is sent instead.
	 */
	void showPopup(int partId, int popId) {
		int level = UpgradeLevels.get(partId).getLevel();
		// A part popup (id 1) is skipped once that part has reached level 5.
		if (popId == 1 && level >= 5) {
			return;
		}
		if (!GMessage.active){
			// Maps popId 0 to 5, 1 to 6 and any other value to 14; the label text further down
			// makes the same choice among Strings.texts.
			GMessage.send(popId == 0 ? 5 : popId == 1 ? 6 : 14);
			return;
		}
		
		overlay = new ColorOverlay();
		overlay.setArea(true, 0, 0, 480, GMain.screenHeight);
		overlay.setColor(0, 0, 0, 0.8f);	
		LayerManager.add(Layer.ui, overlay);

		dialogGroup = new Group();
		Image frame = new Image(supplyAtlas.findRegion("000"));
		float w = frame.getWidth();
		float h = frame.getHeight();
		dialogGroup.setWidth(w);
		dialogGroup.setHeight(h);
		dialogGroup.setPosition(240 - w / 2,
				GMain.screenHeight / 2 - h / 2);
		// The origin is at the centre, so the scale action works from the dialog's middle.
		dialogGroup.setOrigin(w / 2, h / 2);
		dialogGroup.addActor(frame);

		TextureAtlas.AtlasRegion region = supplyAtlas.findRegion("002");
		Image img = new Image(region);
		img.setPosition(-18, -10);
		dialogGroup.addActor(img);

		// A new AtlasRegion is flipped, so the atlas region itself keeps its orientation for the
		// unflipped image.
		region = new TextureAtlas.AtlasRegion(region);
		region.flip(true, false);
		img = new Image(region);
		img.setPosition(280, -10);

		dialogGroup.addActor(img);

		region = supplyAtlas.findRegion("001");
		img = new Image(region);
		img.setPosition(-10, 305);

		dialogGroup.addActor(img);

		region = new TextureAtlas.AtlasRegion(region);
		region.flip(true, false);
		img = new Image(region);

		img.setPosition(240, 305);
		dialogGroup.addActor(img);

		region = supplyAtlas.findRegion("004");
		img = new Image(region);
		img.setPosition(w / 2 - img.getWidth(), -img.getHeight() / 2);
		dialogGroup.addActor(img);

		region = new TextureAtlas.AtlasRegion(region);
		region.flip(true, false);
		img = new Image(region);
		img.setPosition(w / 2, -img.getHeight() / 2);
		dialogGroup.addActor(img);

		img = new Image(supplyAtlas.findRegion(dialogImageNames[popId]));

		// The title is centred horizontally and hangs half its height below the frame's bottom
		// edge, plus 4 more pixels.
		img.setPosition(w / 2 - img.getWidth() / 2, -img.getHeight() / 2 - 4);

		dialogGroup.addActor(img);

			if (popId == 1) {
				// The region name is "0" plus 35 + partId; for example, part 2 gives "037", the
				// same art used for its button in buildParts. The second image follows at that
				// art's width + 40.
				img = new Image(strengthenAtlas.findRegion("0"
						+ (35 + partId)));
				img.setPosition(40, h / 2 - img.getHeight() / 2);
				dialogGroup.addActor(img);
				float partWidth = img.getWidth();

				img = new Image(supplyAtlas.findRegion("0"
						+ (20 + partId)));
				img.setPosition(partWidth + 30 + 10, h / 2
						- img.getHeight() / 2);
				dialogGroup.addActor(img);
			} 
			else if(popId==0){
				img = new Image(supplyAtlas.findRegion("019"));
				img.setPosition(100, h / 2 - img.getHeight() / 2);
				dialogGroup.addActor(img);
			}else if(popId==3){
				img = new Image(supplyAtlas.findRegion("014"));
				img.setPosition(100, h / 2 - img.getHeight() / 2);
				dialogGroup.addActor(img);
			}

		// confirm button
		region = supplyAtlas.findRegion("003");
		ButtonImage button = ButtonFactory.createWithIcon(
				region, region, region, region,
				supplyAtlas.findRegion("003-1"));
		button.setIconAlign(1);
		button.setIconOffsetY(-18);
		// The confirm button is centred on the frame's top edge, with half of it above that edge.
		button.setPosition(w / 2 - button.getWidth() / 2, h
				- button.getHeight() / 2);
		button.addListener(new ConfirmClickListener(this,popId,button));//confirm supply
	
		dialogGroup.addActor(button);
		
		UiHelper.addEffect(button, "ui_get",
				dialogGroup);
		
		Button cancelButton = ButtonFactory.create(supplyAtlas
				.findRegion("424"));
		cancelButton.setPosition(w - cancelButton.getWidth(), 5);
		cancelButton.addListener(new CancelClickListener(this,popId,cancelButton));
		dialogGroup.addActor(cancelButton);

		dialogGroup.addAction(Actions.scaleTo(1, 1, .2f,
				Interpolation.exp10Out));

		String info=popId==0?Strings.texts[5]:(popId==1?Strings.texts[6]:Strings.texts[14]);
		float fontPer=UiHelper.fontScale;
		Label infoLabel=UiHelper.createLabel(info, new Color(0.16f, 0.5f, 0.83f,1), fontPer);
		// The label is centred using its width times fontPer, because it is drawn at that scale.
		infoLabel.setPosition(frame.getX()+frame.getWidth()/2-infoLabel.getWidth()*fontPer/2, 40);
		dialogGroup.addActor(infoLabel);
		
		LayerManager.add(Layer.ui, dialogGroup);
	}

	@Override
	public void refreshCrystals() {
		// Only the static counter is updated; showInfo replaces that counter whenever it runs.
		numberLabel.setValue(GameState.getGems());
	}

	/**
	 * Even parts place dots at y 116 from x 40, and odd parts at y 140 from x 15, 19 pixels apart,
	 * with dot 0 rightmost. Dots with i <= 4 - level are hidden; for example, level 2 hides dots 0
	 * to 2 and shows 3 and 4.
	 */
	void buildLevelDots(int j) {// builds the level dots of part j
		// dotGroup is reassigned for each part; every part keeps its own group inside
		// partGroups[j].
		dotGroup = new Group();

		int level = UpgradeLevels.get(j).getLevel();
		for (int i = 0; i < 5; i++) {
			levelImages[j][i] = new Image(
					strengthenAtlas.findRegion("041"));
			if (j % 2 == 0) {
				levelImages[j][i].setPosition((4 - i < 0 ? 0 : 4 - i) * 19 + 40, 116);
			} else {
				levelImages[j][i].setPosition((4 - i < 0 ? 0 : 4 - i) * 19 + 15, 140);
			}
			if (i <= 4 - level) {
				levelImages[j][i].setVisible(false);
			}
			dotGroup.addActor(levelImages[j][i]);
		}

		partGroups[j].addActor(dotGroup);
	}

	/**
	 * Recreates part 1's button, label art and icon at positions[1], as the group handed to
	 * GuideManager.showGuide for guide 8.
	 */
	void buildTutorialTarget() {
		int index = 1;

		guideGroup = new Group();

		Button button = ButtonFactory.create(strengthenAtlas
				.findRegion("036"));
		button.setPosition(-20, 70);
		Image img2 = new Image(
				strengthenAtlas.findRegion("036-2"));
		img2.setPosition(10, 70);
		Image img = new Image(
				strengthenAtlas.findRegion("061"));
		img.setPosition(partButtons[index].getWidth() - 95,
				95);
		guideGroup.setPosition(positions[index][0],
				positions[index][1]);
		guideGroup.setWidth(109);
		guideGroup.setHeight(144);
		guideGroup.setOrigin(240, 424);

		guideGroup.addActor(button);
		guideGroup.addActor(img2);
		guideGroup.addActor(img);
	}

	/**
	 * Rebuilds the gem counter block. Any previous infoGroup is removed first, so repeated calls
	 * do not stack. The group starts transparent and fades to full alpha after delay over time;
	 * strengthenPart passes (0, 0), so the new count appears at once.
	 */
	public void showInfo(float delay, float time) {

		if (infoGroup != null)
			infoGroup.remove();
		infoGroup = new Group();
		infoGroup.setPosition(0, 15);
		int i = GameState.getGems();
		// Replacing the static numberLabel makes refreshCrystals update this newest counter.
		numberLabel = new NumberCounter(strengthenAtlas
				.findRegion("002"), i, -8, (byte) 6);//show screen top ball number

		numberLabel.setOrigin(numberLabel.getWidth() / 2,
				numberLabel.getHeight() / 2);
		numberLabel.setScale(1);
		// The counter shrinks from scale 1 to 0.7 with an elastic ease over time.
		numberLabel.addAction(Actions.scaleTo(.7f, .7f, time,
				Interpolation.elasticOut));

		Image img1;

		img1 = new Image(strengthenAtlas.findRegion("052-1"));
		// The x positions subtract the counter's width, so the icons stay left of the number as
		// its width changes.
		img1.setPosition(430 + 22 - numberLabel.getWidth(),
				78);
		Image img2 = new Image(strengthenAtlas
				.findRegion("052"));
		img2.setScale(.7f);
		img2.setPosition(450 + 22 - numberLabel.getWidth(),
				88);
		numberLabel.setPosition(452 + 22, img2.getY() - 2);

		Effect2 effect = EffectLoader.load("ui_baoshi");
		effect.setLoop(true);
		CustomAction action = UiHelper.effectAction(effect, img2
				.getX() + img2.getWidth() / 2,
				img2.getY() + img2.getHeight() / 2, infoGroup, 0);
		// A repeat count of -1 loops forever: every 3 seconds the gem effect plays at img2's
		// centre inside infoGroup.
		RepeatAction repeat = Actions.repeat(-1, Actions.sequence(Actions.delay(3), action));

		infoGroup.addActor(img1);
		infoGroup.addAction(repeat);
		infoGroup.addActor(img2);
		infoGroup.addActor(numberLabel);

		infoGroup.setColor(1, 1, 1, 0);
		infoGroup.addAction(Actions.sequence(Actions.delay(delay),
				Actions.alpha(1, time)));

		LayerManager.add(Layer.ui, infoGroup);
	}

	/**
	 * Starts the panel at the screen height and moves it down by 192 over 0.9 s. The left button
	 * goes back through BackListener; the right one uses the same art flipped and is given a
	 * CrystalListener.
	 */
	public void buildMenuPanel() {
		menuPanel.setPosition(0, GMain.screenHeight);

		TextureAtlas.AtlasRegion region = planeAtlas.findRegion("006");

		ButtonImage button = ButtonFactory.createWithIcon(region,
				region, region, region,
				GuideManager.atlas.findRegion("065"));

		button.setIconOffsetX(35);
		button.setIconOffsetY(18);
		button.setPosition(2 + 6, 90);
		button.addListener(new BackListener(this, button));

		menuPanel.addActor(button);

		TextureAtlas.AtlasRegion flipped = new TextureAtlas.AtlasRegion(
				region);
		flipped.flip(true, false);

		Button crystalButton = ButtonFactory.createStates(flipped, flipped,
				flipped, flipped);
		crystalButton.setPosition(325, 90);
		// Touchable.disabled stops touch events from reaching this button, so its CrystalListener
		// receives none while this setting holds.
		crystalButton.setTouchable(Touchable.disabled);
		crystalButton.addListener(new CrystalListener(this, crystalButton));
		menuPanel.addActor(crystalButton);

		menuPanel.addAction(Actions.moveBy(0, -192, .9f));

		LayerManager.add(Layer.ui, menuPanel);
		
		// A hint is added at (230, 120) on the panel while isBought reports false.
		if(!GameState.isBought())
			UiHelper.addHint(230, 120,
					menuPanel);
	}

	@Override
	public void dispose() {
		// Removes all UI actors first, then unloads the five packs opened in loadAtlases.
		LayerManager.clear(Layer.ui);

		AssetManager.unload("ui/select_plane.pack");
		AssetManager.unload("ui/strenthen_plane.pack");
		AssetManager.unload("ui/supply.pack");
		AssetManager.unload("ui/select_rank.pack");
		AssetManager.unload("ui/select_rank_bg.pack");
		// Undoes show's setState(6) and clears the static instance set in the constructor.
		GMain.setState(-1);
		instance = null;
	}
	/**
	 * Shows the values for the next level, i = level + 1, so i runs from 1 to 6. Part 0 shows a
	 * percentage, moved to x 75 at 100. Part 1 shows a value for odd i, a value at another spot
	 * for i = 6, and a bonus otherwise; for example, level 3 gives i = 4, so getLevelBonus(4)
	 * appears at x 345. Parts 2 and 3 show a start level, and part 2 adds one for odd i or i = 6.
	 * Parts 4 and 5 show no number.
	 */
	void drawInfoNumbers() {
		NumberCounter c = null, c2 = null;
		int i = UpgradeLevels.get(selectedPart).getLevel() + 1;
		System.out.println("[drawInfoNum]i="+i);
		int j = selectedPart;
		System.out.println("j:"+j+",i:"+i);
		switch (j) {
		case 0:
			
			c = new NumberCounter(strengthenAtlas.findRegion("013"), GameState.getLevelPercent(i)+ "%", "%", -5, 0);
			if (GameState.getLevelPercent(i) == 100)
				c.setPosition(75, 550);
			else
				
				c.setPosition(40 + 55, 550);
			break;
		case 1:
			if (i % 2 != 0){
				c = new NumberCounter(strengthenAtlas.findRegion("013"), GameState.getLevelValue(i), "%", -5,
						0);
				
				c.setPosition(5, 513);}
			else if (i == 6){
				c2 = new NumberCounter(strengthenAtlas.findRegion("013"), GameState.getLevelValue(i), "%", -5,
						0);
				c2.setPosition(1, 515);}
			else {
				c2 = new NumberCounter(strengthenAtlas.findRegion("013"), GameState.getLevelBonus(i)+ "%", "%",
						-5, 0);
				c2.setPosition(100 + 135 + 110, 515);}
			break;
		case 2:
			
			if (i % 2 != 0||i == 6) {
				c = new NumberCounter(strengthenAtlas.findRegion("013"), GameState.getStartLevel(i)+1, "%", -5,
						0);
				c.setPosition(215, 512);
			} else {
				c = new NumberCounter(strengthenAtlas.findRegion("013"), GameState.getStartLevel(i), "%", -5,
						0);
				c.setPosition(35 + 50, 512);
			}
			break;
		case 3:
			System.out.println("[drawInfoNum]GameState.getStartLevel(i):"+GameState.getStartLevel(i));
			c = new NumberCounter(strengthenAtlas.findRegion("013"), GameState.getStartLevel(i), "%", -5,
					0);
			c.setPosition(32 + 45, 512);
			break;

		default:
			break;
		}

		// c and c2 stay null for parts without numbers, so nothing is added for them.
		if (c != null)
			infoPanel.addActor(c);

		if (c2 != null)
			infoPanel.addActor(c2);
	}
	/**
	 * Raises the selected part straight to level 5. For each level from the current one to 4, it
	 * queues an effect at that dot's height and lights dot 4 - i, then calls maximize. index picks
	 * the dots and group, while selectedPart picks the level data. For example, level 3 lights
	 * dots 1 and 0, with effects at y 66 and 45.
	 */
	public void upgradePart(int index){
		if(selectedPart==-1)
			return;
		levelGroup = new Group();
		UpgradeLevels part = UpgradeLevels.get(selectedPart);
		int level = part.getLevel();
		if (level < 5) {
			Effect2 effect = EffectLoader
					.load("ui_strenth_uplevel");

			for (int i = level; i < 5; i++) {
				CustomAction action = UiHelper.effectAction(effect, 122,
						45 + (4 - i) * 21, levelGroup, 0);
				levelGroup.addAction(action);
				levelImages[index][4 - i].setVisible(true);
			}
			partGroups[index].addActor(levelGroup);

			part.maximize();
			checkAchievement(index);
			refreshInfoPanel();
		}
	}
	void buildParts() {
		selectionHighlight = new Image(
				strengthenAtlas.findRegion("050-1"));
		// Even indices use the left-column layout and odd indices the right, matching positions' x
		// values of 0 and 320.
		for (int i = 0; i < positions.length; i++) {
			// The region names "0" + (35 + i) run from "035" to "040" for the six parts, and img2
			// uses the same name with "-2".
			partButtons[i] = ButtonFactory
					.createWithIcon(strengthenAtlas.findRegion("0"
							+ (35 + i)),
					strengthenAtlas.findRegion("0"
							+ (35 + i)),
					strengthenAtlas.findRegion("0"
							+ (35 + i)),
					strengthenAtlas.findRegion("0"
							+ (35 + i)),
					strengthenAtlas.findRegion("061"));
			partButtons[i].setOrigin(partButtons[i].getWidth() / 2,
					partButtons[i].getHeight() / 2);
			partButtons[i].setIconOffsetX(100);
			partButtons[i].setIconOffsetY(25);
			partGroups[i] = new Group();

			Image img2 = new Image(
					strengthenAtlas.findRegion("0"
							+ (35 + i) + "-2"));

			if (i % 2 == 0) {
				partButtons[i].setPosition(-20, 27);

				img2.setPosition(25, 27);
			} else {
				partButtons[i].setPosition(0, 50);

				img2.setPosition(45, 50);
			}

			partGroups[i].setPosition(positions[i][0], positions[i][1]);
			partGroups[i].setWidth(109);
			partGroups[i].setHeight(144);
			partGroups[i].setOrigin(partGroups[i].getWidth() / 2,
					partGroups[i].getHeight() / 2);

			partButtons[i].addListener(new PartClickListener(this,i));

			partGroups[i].addActor(partButtons[i]);
			partGroups[i].addActor(img2);

			buildLevelDots(i);
			// The selected part is added after all the others, so it is drawn above them, with the
			// highlight drawn above it.
			if(i != selectedPart){
				partGroup.addActor(partGroups[i]);
			}

		}
		
		// With no selection, the highlight is created but never added to partGroup.
		if (selectedPart == -1)
			selectionHighlight.setVisible(false);
		if (selectedPart != -1) {
			System.out.println("[drawParts]partId:"+selectedPart);
			selectionHighlight.setPosition(
					positions[selectedPart][0] - 20, positions[selectedPart][1] + 27);
			selectionHighlight.setScale(0.8f);
			selectionHighlight
					.addAction(Actions.scaleTo(1, 1f, .2f, Interpolation.swingOut));
			partGroups[selectedPart].setScale(1f);
			partGroup.addActor(partGroups[selectedPart]);
			
			partGroup.addActor(selectionHighlight);
		}

		// partGroup starts transparent and fades in over 0.9 s, taking the info panel added by
		// refreshInfoPanel with it.
		partGroup.setColor(1, 1, 1, 0);
		partGroup.addAction(Actions.fadeIn(.9f));
		refreshInfoPanel();
		LayerManager.add(Layer.ui, partGroup);

	}
	/**
	 * Raises part index by one level if it is below 5. It plays the effect at the new dot's
	 * height, lights dot 4 - level, spends that level's cost, rebuilds the gem counter and
	 * upgrades. For example, at level 2 dot 2 lights, the effect sits at y 87 and getValue(2) gems
	 * are spent.
	 */
	void strengthenPart(int index) {
		if (index == -1) {
			return;
		}
		upgradeGroup = new Group();

		// This unlock happens before the level check, so it also runs for a part that is already
		// maxed.
		AchievementManager.unlock(19);
		
		UpgradeLevels part = UpgradeLevels.get(index);
		int level = part.getLevel();
		if (level < 5) {
			Effect2 effect = EffectLoader
					.load("ui_strenth_uplevel");
			
			CustomAction action = UiHelper.effectAction(effect, 122,
					45 + (4 - level) * 21, upgradeGroup, 0);
			upgradeGroup.addAction(action);

			partGroups[index].addActor(upgradeGroup);
			levelImages[index][4 - level].setVisible(true);

			// Gems are spent before showInfo, so the rebuilt counter reads the reduced total; the
			// cost is read before upgrade changes the level.
			GameState.spendGems(part.getValue(level));
			
			showInfo(0, 0);

			part.upgrade();
			checkAchievement(index);
			boolean part2Maxed=UpgradeLevels.isMaxed(2);
			boolean part3Maxed=UpgradeLevels.isMaxed(3);
			
			if(part2Maxed||part3Maxed){
				// The unlock screen opens when part 2 is maxed, locked[2] is false and the max
				// rank is at least 7, or in the same case for part 3 with rank 11. pending is set
				// before the switch.
				if((!UnlockState.locked[2]&&GameState.getMaxRank()>=7&&part2Maxed)|| (!UnlockState.locked[3]&&GameState.getMaxRank()>=11&&part3Maxed)){
					UnlockState.pending=true;
					Transition t=Transition.create(0.5f, 0);
					changeScreen(GMain.createUnlockState(), t);
				}
			}

		}
	}
	/**
	 * Refills infoPanel for selectedPart and pops it from scale 0 to 1 around (290, 610) inside
	 * partGroup. It holds the part's image, the cost of the next level, the next-level numbers,
	 * and either a strengthen button or image "056" once the part reaches level 5.
	 */
	void refreshInfoPanel() {// rebuilds the info panel of the selected part
		// Clearing comes before the -1 check, so removing the selection leaves an empty panel.
		if(infoPanel!=null)
			infoPanel.clear();

		if (selectedPart == -1)
			return;
		

		infoPanel.setPosition(15, GMain.screenHeight-750);
		infoPanel.setOrigin(580 / 2, 610);
		infoPanel.setScale(0);
		Image img;

			img = new Image(strengthenAtlas.findRegion("064"));
			img.setPosition(-20, 510);
			img.scaleBy(1, 0);
			infoPanel.addActor(img);

			// The level is capped at 4, so a part at level 5 reads the cost at index 4.
			int i=Math.min(4, UpgradeLevels.get(selectedPart)
					.getLevel());
			int needCrystal=UpgradeLevels.get(selectedPart).getValue(i);
			
			// Parts 1 and 2 switch to the "-2" region on odd i; for example, part 1 uses "043-2"
			// at i = 3 and "043" at i = 2.
			if (selectedPart == 1 || selectedPart == 2) {
				if (i % 2 != 0) {
					img = new Image(strengthenAtlas.findRegion("0"
							+ (42 + selectedPart) + "-2"));
				} else {
					img = new Image(strengthenAtlas.findRegion("0"
							+ (42 + selectedPart)));
				}

			} else {
				img = new Image(strengthenAtlas.findRegion("0"
						+ (42 + selectedPart)));
			}
			
			img.setPosition(20, 520);
			infoPanel.addActor(img);
			
			NumberCounter c=new NumberCounter(strengthenAtlas.findRegion("002"),needCrystal,-8, (byte) 0);
			c.setPosition(45, 582);
			// scale adds to the current scale, shrinking the counter by 0.3 on each axis.
			c.scale(-.3f,-.3f);
			img=new Image(strengthenAtlas.findRegion("059"));
			img.setPosition(24, 585);
			infoPanel.addActor(img);
			infoPanel.addActor(c);

			drawInfoNumbers();// draw upgraded numbers of the part

			if (UpgradeLevels.get(selectedPart).getLevel() < 5) {
				Button b=ButtonFactory.create(strengthenAtlas.findRegion("048"));
				b.setPosition(332, 590);
				// The listener receives needCrystal, the cost read above for this level.
				b.addListener(new StrengthenClickListener(this,needCrystal,b));
				infoPanel.addActor(b);

				UiHelper.addEffect(b, "ui_strengthen",
						infoPanel);
			} else {
				img = new Image(strengthenAtlas.findRegion("056"));
				img.setPosition(315, 610);
				infoPanel.addActor(img);
			}

		infoPanel.addAction(Actions.scaleTo(1, 1, .3f,
				Interpolation.swingOut));
		partGroup.addActor(infoPanel);
	}
	/**
	 * Every call hides the highlight and shows part 1's group. Only a different index updates
	 * selectedPart, resets the other groups to scale 1, makes the new group fully opaque and
	 * rebuilds the info panel; choosing the same part again only plays the sound.
	 */
	void selectPart(int index) {
		selectionHighlight.setVisible(false);
		partGroups[1].setVisible(true);
		SoundPlayer.playSound("button.mp3");
		
		if(selectedPart != index){
			selectedPart = index;
			for (int i = 0; i < positions.length; i++) {
				if(i != selectedPart ){
					partGroups[i].setScale(1f);
				}
				
			}
			
			partGroups[index].setColor(1, 1, 1, 1);
			partGroups[index].addAction(Actions.scaleTo(1, 1, .1f,
					Interpolation.swingOut));
			refreshInfoPanel();
		}
		

	}
	 /**
	  * Opens the five packs that dispose unloads, and creates the groups and info panel fresh each
	  * time the screen is shown. partGroup is scaled to 0.9 around the screen's centre.
	  */
	 void loadAtlases() {
		planeAtlas = AssetManager
				.loadAtlas("ui/select_plane.pack");
		strengthenAtlas = AssetManager
				.loadAtlas("ui/strenthen_plane.pack");
		supplyAtlas = AssetManager
				.loadAtlas("ui/supply.pack");
		rankAtlas = AssetManager
				.loadAtlas("ui/select_rank.pack");
		rankBgAtlas = AssetManager
				.loadAtlas("ui/select_rank_bg.pack");

			upperGroup = new Group();
			lowerGroup = new Group();
			partGroup = new Group();
			
			partGroup.setOriginX(240);
			partGroup.setOriginY(GMain.screenHeight / 2);
			partGroup.setScale(0.9F);
			infoPanel = new Group();
		// Otherwise the selectedPart value from an earlier visit stays.
		if (GameState.isTeached(12)
				|| GameState.isTeached(8))
			selectedPart = 0;
		
		
	}

}
