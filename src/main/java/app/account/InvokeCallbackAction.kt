/*
 * Runs the navigation's delete-account callback and does nothing when the navigation or that
 * callback is null.
 */
package app.account

internal class InvokeCallbackAction(
    private val state: AccountNavigation?
) : () -> Unit {

    override fun invoke() {
        state?.deleteAccount?.invoke()
    }
}
