/*
 * Back button of a result panel. Type 2 may report a failure and save slot 0. Type 3 either swaps
 * to result 2 or resumes, and other types resume. Resuming shrinks the current resultPanel in 0.1
 * s while a 3 s countdown runs alongside it; the countdown removes the panel and unpauses play.
 * The back sound always plays.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogBackListener extends ClickListener {
   final int type;

   DialogBackListener(int type) {
      this.type = type;
   }

   /**
    * Type 2 saves slot 0 only when there is no player or it cannot continue.
    */
   @Override
   public void clicked(InputEvent event, float x, float y) {
      if (type == 2) {
         if (EffectLoader
               .getPlayer() == null ||
               !EffectLoader
                     .getPlayer().canContinue()) {

            UiHelper.showInfo("Fail!", (byte) 3);
            SceneSwitcher
                  .save(0, null);
         }
      } else if (type == 3) {
         if (BattleHud.failed) {
            BattleHud.resultPanel.remove();
            BattleHud.showResult(2);
         } else {
            // Both actions run at the same time on the panel, so it vanishes long before the
            // countdown ends.
            BattleHud.resultPanel.addAction(Actions
                  .scaleTo(0.0f, 0.0f, 0.1f));

            BattleHud.resultPanel.addAction(
                  BattleHud.createCountdown(
                        3.0f, BattleHud.resultPanel));
         }
      } else {

         BattleHud.resultPanel.addAction(Actions
               .scaleTo(0.0f, 0.0f, 0.1f));

         BattleHud.resultPanel.addAction(
               BattleHud.createCountdown(
                     3.0f, BattleHud.resultPanel));
      }

      SoundPlayer.playSound("back.mp3");
      super.clicked(event, x, y);
   }
}
