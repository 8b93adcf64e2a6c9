// Stand-in for the maker's resources library: resource registry.
package com.caltalix.resources;

import com.caltalix.resources.dataloaders.DataLoader;

public interface ResourceManager<K> {

	void add(K id, DataLoader dataLoader);

	<T> Resource<T> get(K id);

	<T> T getResourceValue(K id);
}
