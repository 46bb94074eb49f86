/*
 * Wraps the navigator's settings-view action as a no-argument callback.
 */
package app.nav2

import app.navigation.ScreenNavigator

class InvokeFifthCallback(
    private val callbacks: ScreenNavigator,
) : () -> Unit {
    override fun invoke() {
        callbacks.settingsView()
    }
}
