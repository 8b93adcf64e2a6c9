// Stand-in for the scores server's user: id, name, private key, guest flag.
package com.caltalix.highscores.client;

public class User {

	private final long id;
	private final String name;
	private final String privateKey;
	private final boolean guest;

	public User(long id, String name, String privateKey, boolean guest) {
		this.id = id;
		this.name = name;
		this.privateKey = privateKey;
		this.guest = guest;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public boolean isGuest() {
		return guest;
	}

}
