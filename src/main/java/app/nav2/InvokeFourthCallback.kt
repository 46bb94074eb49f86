/*
 * Wraps the navigator's dates-view action as a no-argument callback.
 */
package app.nav2

import app.navigation.ScreenNavigator

class InvokeFourthCallback(
    private val callbacks: ScreenNavigator,
) : () -> Unit {
    override fun invoke() {
        callbacks.datesView()
    }
}
