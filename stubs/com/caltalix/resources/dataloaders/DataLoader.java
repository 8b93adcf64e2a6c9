// Stand-in for the maker's resources library: resource loader.
package com.caltalix.resources.dataloaders;

public interface DataLoader<T> {

	T load();

	void unload(T t);
}
