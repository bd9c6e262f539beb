package com.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.core.util.GMessage;

final class ResultButtonListener extends ClickListener {
   final int type;

   ResultButtonListener(int type) {
      this.type = type;
   }

   /**
    * Sends the message for the result type; case 2 also closes the panel and overlay, case 3
    * shrinks the panel and resumes play after the countdown.
    */
   @Override
   public void clicked(InputEvent event, float x, float y) {
      switch (type) {
      case 1: {
         GMessage.send(2);
         break;
      }
      case 2: {
         BattleHud.overlay.setVisible(false);
         if (BattleHud.resultPanel != null) {
            BattleHud.resultPanel.remove();
         }

         BattleHud.pendingState = 1;
         GMessage.send(4);

         break;
      }
      case 0: {
         GMessage.send(3);
         break;
      }
      case 3: {
         // Shrinks the panel over 0.1 s and resumes play after a 3 s countdown.
         BattleHud.resultPanel.addAction(Actions.scaleTo(0.0f, 0.0f, 0.1f));
         BattleHud.resultPanel.addAction(BattleHud.createCountdown(3.0f, BattleHud.resultPanel));
         GMessage.send(12);
         break;
      }
      case 4: {
         // Type 4 sends 13, as showResult does for it.
         GMessage.send(13);
      }
      }

      SoundPlayer.playSound("button.mp3");
      super.clicked(event, x, y);
   }
}
