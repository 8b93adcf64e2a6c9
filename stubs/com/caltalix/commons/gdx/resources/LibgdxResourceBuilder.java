// Stand-in for the maker's commons library: libGDX resource registrations.
package com.caltalix.commons.gdx.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.caltalix.resources.ResourceManager;
import com.caltalix.resources.dataloaders.DataLoader;

public class LibgdxResourceBuilder {

	protected ResourceManager<String> resourceManager;

	public LibgdxResourceBuilder(ResourceManager<String> resourceManager) {
		this.resourceManager = resourceManager;
	}

	public void resource(String id, final ResourceBuilder builder) {
		resourceManager.add(id, new DataLoader() {
			public Object load() {
				return builder.build();
			}

			public void unload(Object t) {
				if (t instanceof Disposable)
					((Disposable) t).dispose();
			}
		});
	}

	public FileHandle internal(String path) {
		return Gdx.files.internal(path);
	}

	public void sound(String id, String file) {
		resource(id, () -> Gdx.audio.newSound(internal(file)));
	}

	public void music(String id, String file) {
		resource(id, () -> Gdx.audio.newMusic(internal(file)));
	}

	public void spriteAtlas(String id, String atlasId, String regionName) {
		resource(id, sprite2().textureAtlas(atlasId, regionName).trySpriteAtlas());
	}

	public void textureAtlas(String id, String file) {
		resource(id, () -> new TextureAtlas(internal(file)));
	}

	public void animation(String id, String atlasId, String regionName, boolean loop, int frameTimeMs) {
		resource(id, () -> new Animation<TextureRegion>(frameTimeMs / 1000f, ((TextureAtlas) resourceManager.getResourceValue(atlasId)).findRegions(regionName), loop ? PlayMode.LOOP : PlayMode.NORMAL));
	}

	public void particleEffect(String id, String file, String imagesDir) {
		resource(id, () -> {
			ParticleEffect effect = new ParticleEffect();
			effect.load(internal(file), internal(imagesDir));
			return effect;
		});
	}

	public void particleEmitter(String id, String effectId, String emitterName) {
		resource(id, () -> ((ParticleEffect) resourceManager.getResourceValue(effectId)).findEmitter(emitterName));
	}

	public ResourceBuilder<Skin> skin(String file, String atlasId) {
		return () -> {
			Skin skin = new Skin();
			skin.addRegions(resourceManager.getResourceValue(atlasId));
			skin.load(internal(file));
			return skin;
		};
	}

	public BitmapFontResourceBuilder font2() {
		return new BitmapFontResourceBuilder(resourceManager);
	}

	public SpriteResourceBuilder sprite2() {
		return new SpriteResourceBuilder(resourceManager);
	}

	public TextureResourceBuilder texture2(FileHandle file) {
		return new TextureResourceBuilder(file);
	}

	public void splitLoadingTextureAtlas(String id, String file) {
		textureAtlas(id, file);
	}
}
