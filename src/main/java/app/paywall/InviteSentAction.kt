/*
 * Ignores the click offset and runs the referrals action, when present.
 */
package app.paywall

class InviteSentAction(
    val callbacks: PaywallNavigation?
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        callbacks?.referralsAction?.invoke()
    }
}
