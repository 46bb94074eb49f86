/*
 * Default for LocalBackDispatcher; it throws IllegalStateException whenever no dispatcher was
 * provided.
 */
package app.topbar

import androidx.activity.OnBackPressedDispatcher

internal fun NoDispatcherProvider(): OnBackPressedDispatcher {
    error("No Back Dispatcher provided")
}
