// Stand-in for the maker's commons library: sprite from an atlas region.
package com.caltalix.commons.gdx.resources;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.caltalix.resources.ResourceManager;

public class SpriteResourceBuilder implements ResourceBuilder<Sprite> {

	private final ResourceManager<String> resourceManager;
	private String atlasId, region;
	private float centerX = 0.5f, centerY = 0.5f;
	private boolean atlasSprite, flipX, flipY;

	public SpriteResourceBuilder(ResourceManager<String> resourceManager) {
		this.resourceManager = resourceManager;
	}

	public SpriteResourceBuilder textureAtlas(String atlasId, String region) {
		this.atlasId = atlasId;
		this.region = region;
		return this;
	}

	public SpriteResourceBuilder center(float x, float y) {
		centerX = x;
		centerY = y;
		return this;
	}

	public SpriteResourceBuilder trySpriteAtlas() {
		atlasSprite = true;
		return this;
	}

	public SpriteResourceBuilder flip(boolean x, boolean y) {
		flipX = x;
		flipY = y;
		return this;
	}

	public Sprite build() {
		AtlasRegion r = ((TextureAtlas) resourceManager.getResourceValue(atlasId)).findRegion(region);
		Sprite sprite = atlasSprite ? new TextureAtlas.AtlasSprite(r) : new Sprite(r);
		sprite.setOrigin(sprite.getWidth() * centerX, sprite.getHeight() * centerY);
		sprite.flip(flipX, flipY);
		return sprite;
	}
}
