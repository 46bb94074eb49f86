/*
 * A function object that navigates back and does nothing when navigation is null.
 */
package app.account

class BackNavigationAction(
    private val navigation: AccountNavigation?
) : () -> Unit {
    override fun invoke() {
        navigation?.back?.invoke()
    }
}
