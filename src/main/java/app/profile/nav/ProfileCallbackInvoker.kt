/*
 * Adapts a ProfileNavigator into a no-argument callback that runs promptRoute.
 */
package app.profile.nav

import app.profile.navigation.ProfileNavigator

class ProfileCallbackInvoker(private val config: ProfileNavigator) : () -> Unit {
    override fun invoke() {
        config.promptRoute.invoke()
    }
}
