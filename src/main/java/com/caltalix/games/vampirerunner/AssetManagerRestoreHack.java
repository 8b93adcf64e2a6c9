/*
 * Replaces the library's asset bookkeeping with a recorder. load only appends the parameter it is
 * given to the public textures list, in call order. unload and setReferenceCount do nothing, and
 * getReferenceCount always reports zero.
 */
package com.caltalix.games.vampirerunner;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;

import java.util.ArrayList;

/**
 * Set with Texture.setAssetManager, so that Texture.invalidateAllTextures queues every managed texture here
 * instead of reloading them all at once; the pause state reloads them one per update.
 */
public class AssetManagerRestoreHack extends AssetManager {

	/**
	 * Only load adds to this list and nothing here clears it, so whoever reads the entries must
	 * also remove them.
	 */
	public final ArrayList<TextureLoader.TextureParameter> textures = new ArrayList<TextureLoader.TextureParameter>();

	@Override
	public synchronized <T> String getAssetFileName(T asset) {
		// The asset's own toString serves as its name, so no lookup table is kept.
		return asset.toString();
	}

	@Override
	public synchronized int getReferenceCount(String fileName) {
		return 0;
	}

	@Override
	public synchronized void setReferenceCount(String fileName, int refCount) {
	}

	@Override
	public synchronized void unload(String fileName) {
	}

	@Override
	public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		textures.add((TextureLoader.TextureParameter) parameter);
	}

}
