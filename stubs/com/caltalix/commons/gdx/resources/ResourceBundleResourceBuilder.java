// Stand-in for the maker's commons library: message bundle of the default locale.
package com.caltalix.commons.gdx.resources;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class ResourceBundleResourceBuilder implements ResourceBuilder<ResourceBundle> {

	private FileHandle root;
	private final Map<String, FileHandle> bundles = new HashMap<String, FileHandle>();

	public ResourceBundleResourceBuilder root(FileHandle file) {
		root = file;
		return this;
	}

	public ResourceBundleResourceBuilder bundle(Locale locale, FileHandle file) {
		bundles.put(locale.getLanguage(), file);
		return this;
	}

	public ResourceBundle build() {
		try {
			ResourceBundle bundle = new Bundle(root, null);
			FileHandle file = bundles.get(Locale.getDefault().getLanguage());
			return file == null ? bundle : new Bundle(file, bundle);
		} catch (IOException e) {
			throw new GdxRuntimeException(e);
		}
	}

	static class Bundle extends PropertyResourceBundle {

		Bundle(FileHandle file, ResourceBundle parent) throws IOException {
			super(file.read());
			this.parent = parent;
		}
	}
}
