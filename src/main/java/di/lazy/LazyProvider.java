package di.lazy;

/** Caches the first value supplied by the wrapped provider. */
public final class LazyProvider<T> implements inject.SelectCityCallbacks<T> {
	/**
	 * Identity sentinel for "not computed", so a null result from the delegate is cached like any
	 * other value.
	 */
	public static final Object UNINITIALIZED = new Object();

	public volatile inject.SelectCityCallbacks<T> delegate;
	public volatile Object instance = UNINITIALIZED;

	public LazyProvider(inject.SelectCityCallbacks<T> delegate) {
		this.delegate = delegate;
	}

	public static <P extends inject.SelectCityCallbacks<T>, T> inject.SelectCityCallbacks<T> of(P delegate) {
		// Wrapping again would only stack a second cache over the same value.
		if (delegate instanceof LazyProvider) {
			return delegate;
		}
		return new LazyProvider<>(delegate);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final T get() {
		Object result = instance;
		if (result == UNINITIALIZED) {
			synchronized (this) {
				// Re-read under the lock, because another thread may have stored the value in the
				// meantime.
				result = instance;
				if (result == UNINITIALIZED) {
					result = delegate.get();
					// A reentrant call may already have stored a value.
					Object current = instance;
					// A reentrant call that stored the very same object is accepted. Only a
					// different one fails.
					if (current != UNINITIALIZED && current != result) {
						throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
								+ current + " & " + result + ". This is likely due to a circular dependency.");
					}
					instance = result;
					// The delegate is no longer needed once the value is cached.
					delegate = null;
				}
			}
		}
		return (T) result;
	}
}
