// Stand-in for the maker's mail helper: opens a mailto: URI through Gdx.net.
package com.caltalix.commons.utils;

import com.badlogic.gdx.Gdx;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MailUtils {

	public void send(String to, String subject, String body) {
		if (!Gdx.net.openURI("mailto:" + to + "?subject=" + encode(subject) + "&body=" + encode(body)))
			throw new RuntimeException("Could not open the mail client.");
	}

	private String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
	}

}
