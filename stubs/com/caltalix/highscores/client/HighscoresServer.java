// Stand-in for the scores server client: keeps the current user, makes guest users locally.
package com.caltalix.highscores.client;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public class HighscoresServer {

	private final ExecutorService executorService;
	private final AtomicLong lastId = new AtomicLong();
	private User currentUser;

	public HighscoresServer(ExecutorService executorService) {
		this.executorService = executorService;
	}

	public User getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}

	public Future<User> getNewGuestUser() {
		return executorService.submit(() -> {
			long id = lastId.incrementAndGet();
			return new User(id, "guest-" + id, UUID.randomUUID().toString(), true);
		});
	}

}
