// Stand-in for the AdMob banner placement: vertical and horizontal alignment.
package com.caltalix.commons.admob;

public class AdsParameters {

	int verticalAlign;
	int horizontalAlign;

	public AdsParameters verticalAlign(int verticalAlign) {
		this.verticalAlign = verticalAlign;
		return this;
	}

	public AdsParameters horizontalAlign(int horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
		return this;
	}

}
