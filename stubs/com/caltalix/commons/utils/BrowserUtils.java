// Stand-in for the maker's browser helper: opens the URL through Gdx.net.
package com.caltalix.commons.utils;

import com.badlogic.gdx.Gdx;

public class BrowserUtils {

	public void open(String url) {
		Gdx.net.openURI(url);
	}

}
