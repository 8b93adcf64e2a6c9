// Stand-in for the analytics service: tracked views and events go to the log.
package com.caltalix.analytics;

import com.badlogic.gdx.Gdx;

public class Analytics {

	public static Tracker traker = new Tracker();

	public static class Tracker {

		public void trackPageView(String url, String title, String host) {
			Gdx.app.log("analytics", "page view " + url + " " + title + " " + host);
		}

		public void trackEvent(String category, String action, String label) {
			Gdx.app.log("analytics", "event " + category + " " + action + " " + label);
		}

	}

}
