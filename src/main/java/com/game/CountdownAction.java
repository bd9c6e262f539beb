/*
 * A per-frame updater run through a CustomAction. On its first call it plays the countdown effect
 * and sound. On every call it blocks touches on the ui layer and fades the overlay. Once elapsed
 * reaches the duration it restores and hides the overlay, unpauses effects and sound, re-enables
 * touches and GameInput, removes the group and the running actor, and returns true to finish.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.cyvidex.GMain;

final class CountdownAction implements ActUpdater {
   final float duration;

   float elapsed;

   final Group group;

   CountdownAction(float duration, Group group) {
      super();

      this.duration = duration;
      this.group = group;
   }

   @Override
   public boolean act(float delta, Actor actor) {
      boolean done = false;

      // Elapsed is still zero only before the first delta is added.
      if (elapsed == 0.0f) {
         EffectLoader.playEffect("ui_countdown",
               LayerManager.getLayer(Layer.ui), 240.0F,
               GMain.screenHeight / 2, false);

         SoundPlayer.playSound("count.mp3");
      }

      LayerManager.getLayer(Layer.ui)
            .setTouchable(Touchable.disabled);

      // Alpha is 0.8 minus half the elapsed fraction; at 1.5 of 3 s it is 0.55, approaching 0.3 at
      // the end.
      BattleHud.overlay.setColor(0.0f, 0.0f,
            0.0f, 0.8f - elapsed / duration / 2.0f);

      elapsed = elapsed + delta;

      if (!(elapsed < duration)) {

         BattleHud.overlay.setColor(0.0f, 0.0f,
               0.0f, 0.8f);

         BattleHud.overlay.setVisible(false);
         EffectLoader.setPaused(false);
         SoundPlayer.resume();

         LayerManager.getLayer(Layer.ui)
               .setTouchable(Touchable.enabled);

         if (group != null) {
            group.remove();
         }

         actor.remove();
         done = true;
         GameInput.enabled = true;
      }
      return done;
   }
}
