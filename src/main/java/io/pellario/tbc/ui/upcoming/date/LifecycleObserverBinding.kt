/*
 * Adds the observer to the lifecycle when invoked as a disposable-effect body, and returns a
 * disposal callback that removes the same observer, so it stays registered only while the effect
 * is active.
 */
package io.pellario.tbc.ui.upcoming.date

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class LifecycleObserverBinding(
    private val lifecycleOwner: Lifecycle,
    private val observer: LifecycleObserver
) : (DisposableEffectScope) -> DisposableEffectResult {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        lifecycleOwner.addObserver(observer)
        return scope.onDispose { lifecycleOwner.removeObserver(observer) }
    }
}
