// Stand-in for the maker's commons library: resource factory.
package com.caltalix.commons.gdx.resources;

public interface ResourceBuilder<T> {

	T build();
}
