// Stand-in for the interstitial ad: ready once loaded, used up when shown (logged).
package com.caltalix.commons.ads.interstitial;

import com.badlogic.gdx.Gdx;

public class InterstitialAd {

	private boolean ready;

	public boolean isReady() {
		return ready;
	}

	public void load() {
		ready = true;
	}

	public void show() {
		Gdx.app.log("interstitial", "show interstitial ad");
		ready = false;
	}

}
