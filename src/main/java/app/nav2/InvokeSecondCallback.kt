/*
 * Wraps the navigator's likes-view action as a no-argument callback.
 */
package app.nav2

import app.navigation.ScreenNavigator

class InvokeSecondCallback(
    private val callbacks: ScreenNavigator,
) : () -> Unit {
    override fun invoke() {
        callbacks.likesView()
    }
}
