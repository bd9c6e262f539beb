package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogBackListener extends ClickListener {
   final int buttonIndex;

   DialogBackListener(int buttonIndex) {
      super();

      this.buttonIndex = buttonIndex;
   }

   /**
    * Type 2 saves slot 0 only when there is no player or it cannot continue.
    */
   @Override
   public void clicked(InputEvent event, float x, float y) {
      if (buttonIndex == 2) {
         if (EffectLoader
               .getPlayer() == null ||
               !EffectLoader
                     .getPlayer().canContinue()) {

            UiHelper.showInfo("Fail!", (byte) 3);
            SceneSwitcher
                  .save(0, null);
         }
      } else if (buttonIndex == 3) {
         // A failed run swaps this panel for the type 2 result.
         if (BattleHud.failed) {
            BattleHud.getPanel.remove();
            BattleHud.showResult(2);
         } else {
            // Shrinks the panel over 0.1 s and resumes play after a 3 s countdown.
            BattleHud.getPanel.addAction(Actions
                  .scaleTo(0.0f, 0.0f, 0.1f));

            BattleHud.getPanel.addAction(
                  BattleHud.createCountdown(
                        3.0f, BattleHud.getPanel));
         }
      } else {

         BattleHud.getPanel.addAction(Actions
               .scaleTo(0.0f, 0.0f, 0.1f));

         BattleHud.getPanel.addAction(
               BattleHud.createCountdown(
                     3.0f, BattleHud.getPanel));
      }

      SoundPlayer.playSound("back.mp3");
      super.clicked(event, x, y);
   }
}
