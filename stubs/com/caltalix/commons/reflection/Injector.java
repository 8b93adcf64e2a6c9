// Stand-in for the maker's injector: fills fields by name from named bindings.
package com.caltalix.commons.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class Injector {

	private final Map<String, Object> bindings = new HashMap<String, Object>();
	private Injector parent;

	public void bind(String name, Object object) {
		bindings.put(name, object);
	}

	public <T> T getInstance(Class<T> type) {
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			T instance = constructor.newInstance();
			injectMembers(instance);
			return instance;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void injectMembers(Object instance) {
		for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass())
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) continue;
				Injector injector = this;
				while (injector != null && !injector.bindings.containsKey(field.getName()))
					injector = injector.parent;
				if (injector == null) continue;
				field.setAccessible(true);
				try {
					field.set(instance, injector.bindings.get(field.getName()));
				} catch (IllegalArgumentException e) {
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
	}

	public Injector createChildInjector() {
		Injector child = new Injector();
		child.parent = this;
		return child;
	}

}
