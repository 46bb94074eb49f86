/*
 * Calls connectionsNav.cityNav with "ConnectionsView". Any null link along that chain skips the
 * call.
 */
package ui.connections

internal class OpenConnectionsAction(
    private val callbacks: NavActions?
) : () -> Unit {

    override fun invoke() {
        callbacks?.connectionsNav?.cityNav?.invoke("ConnectionsView")
    }
}
