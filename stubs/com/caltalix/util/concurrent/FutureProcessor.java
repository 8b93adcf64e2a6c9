// Stand-in for the maker's future poller: hands a finished future to its handler on update.
package com.caltalix.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureProcessor<T> {

	private FutureHandler<T> futureHandler;
	private Future<T> future;

	public void setFutureHandler(FutureHandler<T> futureHandler) {
		this.futureHandler = futureHandler;
	}

	public void setFuture(Future<T> future) {
		this.future = future;
	}

	public boolean isWorking() {
		return future != null;
	}

	public void update() {
		if (future == null || !future.isDone()) return;
		Future<T> done = future;
		future = null;
		T result;
		try {
			result = done.get();
		} catch (ExecutionException e) {
			futureHandler.failed(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
			return;
		} catch (Exception e) {
			futureHandler.failed(e);
			return;
		}
		futureHandler.done(result);
	}

}
