// Stand-in for the maker's commons library: texture from a file.
package com.caltalix.commons.gdx.resources;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class TextureResourceBuilder implements ResourceBuilder<Texture> {

	private final FileHandle file;
	private Format format;
	private boolean useMipMaps;
	private TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;

	TextureResourceBuilder(FileHandle file) {
		this.file = file;
	}

	public TextureResourceBuilder format(Format format) {
		this.format = format;
		return this;
	}

	public TextureResourceBuilder useMipMaps(boolean useMipMaps) {
		this.useMipMaps = useMipMaps;
		return this;
	}

	public TextureResourceBuilder minFilter(TextureFilter minFilter) {
		this.minFilter = minFilter;
		return this;
	}

	public TextureResourceBuilder magFilter(TextureFilter magFilter) {
		this.magFilter = magFilter;
		return this;
	}

	public Texture build() {
		Texture texture = new Texture(file, format, useMipMaps);
		texture.setFilter(minFilter, magFilter);
		return texture;
	}
}
