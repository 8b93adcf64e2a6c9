// Stand-in for the maker's resources library: lazy resource registry.
package com.caltalix.resources;

import com.caltalix.resources.dataloaders.DataLoader;
import java.util.HashMap;
import java.util.Map;

public class ResourceManagerImpl<K> implements ResourceManager<K> {

	private final Map<K, Resource> resources = new HashMap<K, Resource>();

	public void add(K id, final DataLoader dataLoader) {
		resources.put(id, new Resource() {
			Object value;

			public Object get() {
				if (value == null)
					value = dataLoader.load();
				return value;
			}
		});
	}

	public <T> Resource<T> get(K id) {
		return resources.get(id);
	}

	public <T> T getResourceValue(K id) {
		Resource<T> resource = get(id);
		return resource == null ? null : resource.get();
	}
}
