// Stand-in for cocos2d-android's CCTextureCache: loads images from the app's assets and keeps them by file name.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class CCTextureCache {
	private static CCTextureCache cache;
	private final HashMap<String, Bitmap> textures = new HashMap<String, Bitmap>();

	public static CCTextureCache sharedTextureCache() {
		if (cache == null)
			cache = new CCTextureCache();
		return cache;
	}

	public Bitmap addImage(String file) {
		Bitmap texture = textures.get(file);
		if (texture == null) {
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
				texture = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new RuntimeException("cannot load image " + file, e);
			}
			textures.put(file, texture);
		}
		return texture;
	}

	// Nothing here counts references: every texture is dropped and reloaded when next asked for.
	public void removeUnusedTextures() {
		textures.clear();
	}
}
