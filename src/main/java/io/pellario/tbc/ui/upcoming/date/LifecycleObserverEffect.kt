package io.pellario.tbc.ui.upcoming.date

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import runtime.DisposeScope

class LifecycleObserverEffect(
    private val lifecycleOwner: Lifecycle,
    private val observer: LifecycleObserver
) : (DisposeScope) -> ObserverDisposable {
    /**
     * Each invocation registers the observer again. The returned handle gets the same lifecycle
     * and observer so it can be disposed as a pair.
     */
    override operator fun invoke(scope: DisposeScope): ObserverDisposable {
        lifecycleOwner.addObserver(observer)
        return ObserverDisposable(lifecycleOwner, observer)
    }
}
