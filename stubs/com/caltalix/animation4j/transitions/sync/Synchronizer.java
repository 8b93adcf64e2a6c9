// Stand-in for the maker's animation4j library: transition runner.
package com.caltalix.animation4j.transitions.sync;

import com.caltalix.animation4j.transitions.Transition;
import java.util.ArrayList;

public class Synchronizer {

	private final ArrayList<Transition<?>> transitions = new ArrayList<Transition<?>>();

	public void transition(Transition<?> transition) {
		transitions.add(transition);
	}

	public void synchronize(float delta) {
		transitions.removeIf(t -> t.update(delta));
	}
}
