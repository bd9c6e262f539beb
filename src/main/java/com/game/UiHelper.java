/*
 * Static helpers for the ui layer. createLabel builds labels on one shared font, and button and
 * place wrap ButtonFactory buttons with a label inside a group. onClick attaches a Runnable, and
 * showPanel assembles dialogs from GuideManager.atlas, which must be loaded, as PopupOpener.init
 * does, before any button, hint or panel is made. The static payPanel, payBackground and adPanel
 * keep the open pay and ad dialogs reachable by other code until setup clears them.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.AdInterface;
import com.sg.cyvidex.GMain;

/**
 * Labels, toasts, effects and the dialogs that showPanel opens on the ui layer.
 */
public class UiHelper {
	/**
	 * Set only by showPanel(0), and adPanel only by showPanel(1); null before those dialogs open
	 * and after setup runs.
	 */
	public static Group payPanel;
	public static Image payBackground;
	public static Group adPanel;
	/**
	 * This scale is applied to the labels of buttons, panel titles and the shop counts.
	 */
	static float fontScale = 1f;
	/**
	 * Created on the first createLabel call and shared by every label after it.
	 */
	static BitmapFont font;
	/**
	 * Indexed by the showPanel argument. Entry 0 reuses the first panel text of Strings.
	 */
	static final String[] panelTitles = { Strings.texts[0], "Advertisement", "Leave the game?", "Shop",
			"Menu" };
	static final String[] exitOptions = { "Quit", "Stage screen" };
	static final String[] shopOptions = { "Luxury box", "Ultimate skill", "Item 4: 50000 gems",
			"Supervalue pack" };
	static final String[] menuEntries = { "More", "Quit game", "Resume", "Stage screen" };

	/**
	 * Readies UiHelper for the screen just built: the panels of the screen that was left are gone.
	 */
	static void setup() {
		payPanel = null;
		payBackground = null;
		adPanel = null;
	}

	static Label createLabel(String text, Color color, float scale) {
		if (font == null)
			font = new BitmapFont();
		// Each label gets its own LabelStyle, but they all share the one font.
		Label label = new Label(text, new Label.LabelStyle(font, color));
		label.setFontScale(scale);
		return label;
	}

	/**
	 * Returns the same actor so calls can nest, as in onClick(button(...), ...).
	 */
	static <T extends Actor> T onClick(T actor, final Runnable action) {
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				action.run();
			}
		});
		return actor;
	}

	/**
	 * Adds the label as a cell of the button, places the button in parent coordinates, and returns
	 * it with its own type, which lets showPanel keep a ButtonImage.
	 */
	static <T extends Button> T place(Group parent, T button, String text, float x, float y) {
		button.add(createLabel(text, Color.WHITE, fontScale));
		button.setPosition(x, y);
		parent.addActor(button);
		return button;
	}

	static Button button(Group parent, String text, float x, float y) {
		return place(parent, ButtonFactory.create(GuideManager.atlas.findRegion("button")), text, x, y);
	}

	/**
	 * A toast with a chime that fades out; style 3 tells of a failure.
	 */
	public static void showInfo(String text, byte style) {
		Label label = createLabel(text, style == 3 ? Color.RED : Color.WHITE, 1.5f);
		// The label is sized before the 1.5 scale applies, so 0.75 is half the scaled width: an
		// unscaled width of 100 gives x = 240 - 75 = 165, centring it on the 480-wide screen.
		label.setPosition(240 - label.getWidth() * 0.75f, GMain.screenHeight * 0.7f);
		// The toast takes no touches, so taps pass through to whatever lies under it.
		label.setTouchable(Touchable.disabled);
		// The toast chimes at once, holds for 1.5 s, fades over 0.5 s and then removes itself, so
		// callers need no cleanup.
		label.addAction(Actions.sequence(CustomAction.create(new PlaySoundAction("sure.mp3")),
				Actions.delay(1.5f), Actions.fadeOut(0.5f), Actions.removeActor()));
		LayerManager.add(Layer.ui, label);
	}

	public static void showToast(String text) {
		showInfo(text, (byte) 0);
	}

	public static void refreshShop() {
		// counts is set only while the shop screen is shown, so calls from other screens do
		// nothing.
		if (ShopScreen.counts != null)
			ShopScreen.counts.setText("Bombs " + GameState.getBombs() + "   Shields "
					+ GameState.getShields() + "\nGems " + GameState.getGems() + "   Lives "
					+ GameState.getLives());
	}

	static void addHint(int x, int y, Group group) {
		Image hint = new Image(GuideManager.atlas.findRegion("hint"));
		hint.setPosition(x, y);
		// The hint blinks with a one-second cycle for as long as it stays in its group.
		hint.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f))));
		group.addActor(hint);
	}

	/**
	 * Unlike attachEffectAt, this returns the action unattached, with unit scale and the given
	 * duration.
	 */
	static CustomAction effectAction(Effect2 effect, float x, float y, Group group, float duration) {
		return CustomAction.create(new DelayedScaleAction(group, effect, x, y, 1, 1, duration));
	}

	/**
	 * Plays the effect on group at x, y with the scale, once actor runs.
	 */
	static void attachEffectAt(Actor actor, String name, Group group, float scaleX, float scaleY,
			float x, float y) {
		// The effect is loaded here, when the action is built, not when the action later runs.
		actor.addAction(CustomAction.create(new DelayedScaleAction(group, EffectLoader.load(name), x,
				y, scaleX, scaleY, 0)));
	}

	static void addEffect(Actor actor, String name, Group group) {
		// Centre of the actor in its parent's coordinates: x 100 with width 40 gives 120.
		attachEffectAt(actor, name, group, 1, 1, actor.getX() + actor.getWidth() / 2,
				actor.getY() + actor.getHeight() / 2);
	}

	/**
	 * Opens dialog n over a dim overlay: 0 pay panel, 1 ad panel, 2 exit dialog, 3 shop dialog, 4
	 * menu dialog. The shop dialog's overlay stands on its own; the others are in their group.
	 */
	public static void showPanel(int n) {
		// A dim of black at 0.6 alpha that spans the 480-wide screen at full height.
		ColorOverlay dim = new ColorOverlay();
		dim.setArea(true, 0, 0, 480, GMain.screenHeight);
		dim.setColor(0, 0, 0, 0.6f);
		Group panel = new Group();
		// The shop dim goes straight onto the ui layer, so it is not removed with the panel. The
		// shop's listeners are handed dim along with the panel.
		if (n == 3)
			LayerManager.add(Layer.ui, dim);
		else
			panel.addActor(dim);
		// The body sits 180 units below the centre: with a screen height of 848, y is 244, the
		// title is at 544 and the close button is at 554.
		float y = GMain.screenHeight / 2 - 180;
		Image body = new Image(GuideManager.atlas.findRegion("panel"));
		body.setPosition(40, y);
		panel.addActor(body);
		// n must be 0 to 4, since panelTitles is indexed by it before the switch.
		Label title = createLabel(panelTitles[n], Color.WHITE, fontScale);
		title.setPosition(70, y + 300);
		panel.addActor(title);
		Button close = ButtonFactory.create(GuideManager.atlas.findRegion("close"));
		close.setPosition(390, y + 310);
		// Only the pay, ad and shop dialogs get the close button; the exit and menu dialogs are
		// left through their own entries.
		if (n <= 1 || n == 3)
			panel.addActor(close);
		switch (n) {
		case 0:
			payPanel = panel;
			payBackground = new Image(AssetManager.loadAtlas("ui/pay_bg.pack").findRegion("bg"));
			payBackground.setPosition(40, y - 70);
			// addActorAfter puts the pay background just above the dim and under the body.
			panel.addActorAfter(dim, payBackground);
			Button buy = button(panel, "Buy", 130, y + 40);
			buy.addListener(new MessageButtonListener(buy));
			close.addListener(new PayDialogCloseListener(close));
			break;
		case 1:
			// Without an ad interface the ad panel still opens; only the platform ad is skipped.
			if (GMain.adInterface != null)
				GMain.adInterface.showAd(AdInterface.TYPE_EXIT_DIALOG);
			adPanel = panel;
			close.addListener(new AdCloseListener(close));
			break;
		case 2:
			for (int i = 0; i < exitOptions.length; i++) {
				// Options stack upward from y + 40 in steps of 70 units, and each listener gets
				// its index: 0 for Quit, 1 for the stage screen.
				Button option = button(panel, exitOptions[i], 130, y + 40 + 70 * i);
				option.addListener(new ExitOptionListener(i, option));
			}
			break;
		case 3:
			TextureRegion region = GuideManager.atlas.findRegion("button");
			for (int i = 0; i < shopOptions.length; i++) {
				// The same button region is passed for all four regions, with the hint region as
				// the icon, offset 10 units right and up.
				ButtonImage option = place(panel, ButtonFactory.createWithIcon(region, region, region,
						region, GuideManager.atlas.findRegion("hint")), shopOptions[i], 130, y + 20 + 65 * i);
				option.setIconOffsetX(10);
				option.setIconOffsetY(10);
				option.addListener(new ShopOptionListener(panel, dim, i, option));
			}
			close.addListener(new ScaleDismissListener(panel, dim, close));
			break;
		// Given the range of n, only 4 reaches this branch. The entries rise from y + 20 in steps
		// of 65 units, and the byte index goes to MenuActionListener.
		default:
			for (byte i = 0; i < menuEntries.length; i++) {
				Button entry = button(panel, menuEntries[i], 130, y + 20 + 65 * i);
				entry.addListener(new MenuActionListener(panel, i));
			}
			break;
		}
		// Added last, so the panel draws over everything already on the ui layer, including the
		// shop dim added on its own.
		LayerManager.add(Layer.ui, panel);
	}
}
