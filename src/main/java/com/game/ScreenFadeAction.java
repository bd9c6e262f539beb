/*
 * Animates the mission progress bar in two halves of the given duration. In the first half the
 * clip grows across the bar with the fill inside it. In the second half, which advances only while
 * play is unpaused, the fill returns to the group, the background goes into the bar and the clip
 * grows again. At the end it checks lives and shields and may open a result panel.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

class ScreenFadeAction implements ActUpdater {
   final float duration;

   float elapsed;

   final ClipBar bar;

   final BattleHud owner;

   ScreenFadeAction(BattleHud owner, float duration,
         ClipBar bar) {

      super();

      this.owner = owner;
      this.duration = duration;
      this.bar =
            bar;
   }

   @Override
   public boolean act(float delta, Actor actor) {
      boolean r = false;
      float ways = 0.0f;
      elapsed = elapsed + delta;

      // Example: duration 2 and width 200 give a clip of 0.5 · 200 / 1 = 100 at 0.5 s.
      if (elapsed <= duration / 2.0f) {
         ways = elapsed * bar.getWidth()
               / (duration / 2.0f);

         if (owner.progressFill.getParent() !=
               bar) {
            owner.progressFill.setVisible(true);
            owner.progressFill.setPosition(0.0f,
                  0.0f);

            BattleHud.refreshGems();
            bar.addActor(owner.progressFill);
         }

         bar.setClip(0, 0, ways, bar.getHeight());

      } else if (!EffectLoader.isPaused()) {

         // Runs once at the switch; swapActor exchanges drawing order, so the bar with its
         // background draws above the parked fill.
         if (owner.progressFill.getParent() == bar) {
            owner.progressFill.setPosition(240.0F -
                  owner.progressFill.getWidth() / 2.0f, 0.0f);
            owner.progressGroup.addActor(owner.progressFill);

            bar
                  .addActor(owner.progressBackground);

            owner.progressGroup.swapActor(owner.progressFill, bar);
         }

         ways = Math.max((elapsed -
               duration / 2.0f) * bar.getWidth() /
               (duration / 2.0f), 1.0f);

         bar.setClip(0, 0, ways,
               bar.getHeight());

         if (!(elapsed < duration)) {
            elapsed = 0.0f;

            // Both counts at zero give result 3, but only for non-premium players; no shields
            // alone give result 0; no lives alone give result 1. Play pauses in all three cases,
            // even when no panel is shown.
            if (GameState.getLives() <= 0 ||
                  GameState.getShields() <= 0) {

               BattleHud.skipRewards = true;
               if (GameState.getLives() <= 0 &&
                     GameState.getShields() <= 0) {
                  if (!GameState.isPremium()) {
                     BattleHud.showResult(3);
                  }
               } else if (GameState.getShields() <= 0) {

                  BattleHud.showResult(0);

               } else {
                  BattleHud.showResult(1);

               }
               EffectLoader
                     .setPaused(true);
               SoundPlayer.pause();
            }

            r = true;
         }
      }

      return r;
   }
}
