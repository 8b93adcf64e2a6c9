// Stand-in for the maker's commons library: bitmap font from a .fnt file and an atlas region.
package com.caltalix.commons.gdx.resources;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.caltalix.resources.ResourceManager;

public class BitmapFontResourceBuilder implements ResourceBuilder<BitmapFont> {

	private final ResourceManager<String> resourceManager;
	private FileHandle fontFile;
	private String atlasId, region, fixedWidthGlyphs;
	private boolean integerPositions = true;
	private float scale = 1f;

	BitmapFontResourceBuilder(ResourceManager<String> resourceManager) {
		this.resourceManager = resourceManager;
	}

	public BitmapFontResourceBuilder fontFile(FileHandle fontFile) {
		this.fontFile = fontFile;
		return this;
	}

	public BitmapFontResourceBuilder region(String atlasId, String region) {
		this.atlasId = atlasId;
		this.region = region;
		return this;
	}

	public BitmapFontResourceBuilder useIntegerPositions(boolean integerPositions) {
		this.integerPositions = integerPositions;
		return this;
	}

	public BitmapFontResourceBuilder scale(float scale) {
		this.scale = scale;
		return this;
	}

	public BitmapFontResourceBuilder fixedWidthGlyphs(String glyphs) {
		fixedWidthGlyphs = glyphs;
		return this;
	}

	public BitmapFont build() {
		BitmapFont font = new BitmapFont(fontFile, ((TextureAtlas) resourceManager.getResourceValue(atlasId)).findRegion(region), false);
		font.setUseIntegerPositions(integerPositions);
		font.getData().setScale(scale);
		if (fixedWidthGlyphs != null)
			font.setFixedWidthGlyphs(fixedWidthGlyphs);
		return font;
	}
}
