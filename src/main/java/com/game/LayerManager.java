package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Owns the one Stage, a Group per Layer, and the updaters that run every frame.
 */
public class LayerManager {
	static Stage stage;
	static ResizeListener resizeListener;
	static final Group[] layers = new Group[Layer.values().length];
	static final ObjectMap<String, ActUpdater> updaters = new ObjectMap<String, ActUpdater>();

	/**
	 * The stage shows w x h units; the camera is moved by the offsets so that the 480-wide layout
	 * stays centred. Touches go to the stage first, then to the key handler of InputLock.
	 */
	public static void init(float w, float h, float offsetX, float offsetY, ResizeListener listener) {
		stage = new Stage(new FitViewport(w, h));
		stage.getCamera().position.set(w / 2 + offsetX, h / 2 + offsetY, 0);
		resizeListener = listener;
		for (Layer layer : Layer.values()) {
			layers[layer.ordinal()] = new Group();
			stage.addActor(layers[layer.ordinal()]);
		}
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, InputLock.handler));
	}

	public static void register(String name, ActUpdater updater) {
		updaters.put(name, updater);
	}

	public static void add(Layer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static Group getLayer(Layer layer) {
		return layers[layer.ordinal()];
	}

	static void removeOverlay(Layer layer, Actor overlay) {
		getLayer(layer).removeActor(overlay);
	}

	/**
	 * Empties the layer and undoes what transitions and countdowns leave on it.
	 */
	static void clear(Layer layer) {
		Group group = getLayer(layer);
		group.clear();
		group.setPosition(0, 0);
		group.getColor().a = 1;
		group.setTouchable(Touchable.enabled);
	}

	static void render(float delta) {
		for (ActUpdater updater : updaters.values()) {
			updater.act(delta, stage.getRoot());
		}
		stage.act(delta);
		stage.draw();
	}

	static void resize(int width, int height) {
		resizeListener.resize(width, height);
	}
}
