/*
 * Flag for showing an interstitial on close; true by default.
 */
package com.caltalix.games.vampirerunner.configurations;

public class InterstitialState {

	boolean showOnClose = true;

	public boolean shouldShowOnClose() {
		return showOnClose;
	}

}
