/*
 * Function object that calls the navigation's deleteAccount callback when both exist.
 */
package app.account

class InvokeOnDismiss(private val navigation: AccountNavigation?) : Function0<Unit> {
    override fun invoke() {
        navigation?.deleteAccount?.invoke()
    }
}
