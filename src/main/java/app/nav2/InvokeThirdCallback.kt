/*
 * Wraps the navigator's conversations-view action as a no-argument callback.
 */
package app.nav2

import app.navigation.ScreenNavigator

class InvokeThirdCallback(
    private val callbacks: ScreenNavigator,
) : () -> Unit {
    override fun invoke() {
        callbacks.conversationsView()
    }
}
