/*
 * Wraps the navigator's connections-view action as a no-argument callback.
 */
package app.nav2

import app.navigation.ScreenNavigator

class InvokeFirstCallback(
    private val callbacks: ScreenNavigator,
) : () -> Unit {
    override fun invoke() {
        callbacks.connectionsView()
    }
}
