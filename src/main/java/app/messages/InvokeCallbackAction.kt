/*
 * Zero-argument action that runs openDateProfile when callbacks and that callback exist.
 */
package app.messages

class InvokeCallbackAction(
    val callbacks: NavActions?,
) : Function0<Unit> {
    override fun invoke() {
        callbacks?.openDateProfile?.invoke()
    }
}
