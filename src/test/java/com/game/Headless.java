package com.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.DesktopAds;
import com.sg.cyvidex.DesktopBilling;
import com.sg.cyvidex.GMain;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.SequenceInputStream;
import java.nio.IntBuffer;
import java.util.function.Predicate;

/**
 * Runs GMain with no display: a mocked GL20, a 480 x 848 mocked Graphics, the desktop stand-ins,
 * and no slot file to begin with. Frames are driven from the test's thread.
 */
final class Headless {
	static final DesktopBilling billing = new DesktopBilling();

	static GMain start() {
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {
			});
			GL20 gl = mock(GL20.class);
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
					.glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
			doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
					.glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = mock(Graphics.class);
			when(graphics.getWidth()).thenReturn(480);
			when(graphics.getHeight()).thenReturn(848);
			Gdx.graphics = graphics;
		}
		Gdx.files.local("slot0.sav").delete();
		billing.paid = false;
		GMain.setDialog(billing);
		GMain.setAdInterface(new DesktopAds());
		GMain game = new GMain();
		game.create();
		return game;
	}

	/** Starts the game and runs it on to the main menu. */
	static GMain toMenu() {
		GMain game = start();
		frames(3, 0.5f);
		return game;
	}

	static void frames(int count, float delta) {
		for (int i = 0; i < count; i++)
			BaseScreen.game.getScreen().render(delta);
	}

	static void click(Actor actor) {
		for (EventListener listener : actor.getListeners().toArray(EventListener.class))
			if (listener instanceof ClickListener)
				((ClickListener) listener).clicked(null, 0, 0);
	}

	/** Taps the stage at a stage point as a finger does: the actor hit there gets the touch. */
	static void tap(float x, float y) {
		Stage stage = ui().getStage();
		Actor target = stage.hit(x, y, true);
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown,
				InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setStage(stage);
			event.setType(type);
			event.setStageX(x);
			event.setStageY(y);
			target.fire(event);
		}
	}

	/** A shipped file whose first read gives only its first at bytes, as an inflating stream can. */
	static DataInputStream split(String file, int at) {
		byte[] bytes = Gdx.files.internal(file).readBytes();
		return new DataInputStream(new SequenceInputStream(new ByteArrayInputStream(bytes, 0, at),
				new ByteArrayInputStream(bytes, at, bytes.length - at)));
	}

	/** Clicks the button labelled text on the ui layer. */
	static void click(String text) {
		Actor button = find(ui(), text);
		if (button == null)
			throw new AssertionError("no button " + text);
		click(button);
	}

	static Group ui() {
		return LayerManager.getLayer(Layer.ui);
	}

	/** The first actor under group with a listener that matches. */
	static Actor find(Group group, Predicate<EventListener> listener) {
		for (Actor child : group.getChildren()) {
			for (EventListener l : child.getListeners())
				if (listener.test(l))
					return child;
			Actor found = child instanceof Group ? find((Group) child, listener) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	static Actor find(Group group, String text) {
		for (Actor child : group.getChildren()) {
			if (child instanceof Label && ((Label) child).getText().toString().equals(text))
				return group;
			if (child instanceof Group) {
				Actor found = find((Group) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
