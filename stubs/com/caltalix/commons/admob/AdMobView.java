// Stand-in for the AdMob banner: showing and hiding go to the log.
package com.caltalix.commons.admob;

import com.badlogic.gdx.Gdx;

public class AdMobView {

	public void show(AdsParameters parameters) {
		Gdx.app.log("admob", "show banner, vertical align " + parameters.verticalAlign + ", horizontal align " + parameters.horizontalAlign);
	}

	public void hide() {
		Gdx.app.log("admob", "hide banner");
	}

}
