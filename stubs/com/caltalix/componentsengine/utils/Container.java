// Stand-in for the maker's components engine: value with a total.
package com.caltalix.componentsengine.utils;

public class Container {

	private final float current, total;

	public Container(float current, float total) {
		this.current = current;
		this.total = total;
	}

	public float getPercentage() {
		return current / total;
	}
}
