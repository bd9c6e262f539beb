package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Atlases by path, loaded on first use and kept until unloaded.
 */
public class AssetManager {
	static final ObjectMap<String, TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();

	static TextureAtlas loadAtlas(String path) {
		TextureAtlas atlas = atlases.get(path);
		if (atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal(path));
			atlases.put(path, atlas);
		}
		return atlas;
	}

	/**
	 * A leading "/" names the same path as without it.
	 */
	public static void unload(String path) {
		TextureAtlas atlas = atlases.remove(path.startsWith("/") ? path.substring(1) : path);
		if (atlas != null)
			atlas.dispose();
	}

	public static void clear() {
		for (TextureAtlas atlas : atlases.values())
			atlas.dispose();
		atlases.clear();
	}
}
