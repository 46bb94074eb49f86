/*
 * Calls openHowDoesThisHelp, and does nothing if the actions or that callback are null.
 */
package ui.connections

internal class InvokeCallbackAction(
    private val callbacks: NavActions?,
) : () -> Unit {

    override fun invoke() {
        callbacks?.openHowDoesThisHelp?.invoke()
    }
}
