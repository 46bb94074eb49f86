package io.pellario.tbc.ui.upcoming.date

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import runtime.DisposeScope

class LifecycleObserverBinding(
    private val lifecycleOwner: Lifecycle,
    private val observer: LifecycleObserver
) : (DisposeScope) -> ObserverBindingDisposable {
    /**
     * Each invocation registers the observer again. The returned handle gets the same lifecycle
     * and observer so it can be disposed as a pair.
     */
    override operator fun invoke(scope: DisposeScope): ObserverBindingDisposable {
        lifecycleOwner.addObserver(observer)
        return ObserverBindingDisposable(lifecycleOwner, observer)
    }
}
