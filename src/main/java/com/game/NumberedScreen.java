package com.game;

/**
 * A battle in the given mode (state 7): the HUD, the player with the stats of UserLevels, and a
 * mission target. No enemies or bullets take part.
 */
public class NumberedScreen extends BaseScreen {
	static final float CHARGE_RATE = 4;
	final int mode;

	public NumberedScreen(int mode) {
		this.mode = mode;
	}

	@Override
	public void show() {
		BattleMode.mode = mode;
		EffectLoader.start();
		UserLevels.applyStats();
		BattleHud.getInstance().enter(this);
		GameState.setTarget(new ProgressSource(60, 100));
	}

	/**
	 * While play runs, energy charges and the target grows; a complete target pays its reward.
	 */
	@Override
	public void render(float delta) {
		ProgressSource target = GameState.getTarget();
		if (!EffectLoader.isPaused()) {
			GameState.energy = Math.min(GameState.maxEnergy, GameState.energy + CHARGE_RATE * delta);
			if (target != null && (target.value += CHARGE_RATE * delta) >= target.max) {
				GameState.completeMission();
				BattleHud.showMissionReward();
			}
		}
		BattleHud.getInstance().update();
		super.render(delta);
	}

	@Override
	public void dispose() {
		BattleHud.getInstance().exit();
		LayerManager.clear(Layer.sprite);
	}
}
