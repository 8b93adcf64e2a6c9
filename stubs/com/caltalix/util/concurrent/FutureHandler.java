// Stand-in for the maker's future callback: told the result or the failure.
package com.caltalix.util.concurrent;

public interface FutureHandler<T> {

	void done(T result);

	void failed(Exception exception);

}
