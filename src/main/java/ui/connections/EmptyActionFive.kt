/*
 * Does nothing when invoked, and serves where a no-argument callback is needed.
 */
package ui.connections

internal object EmptyActionFive : () -> Unit {

    override fun invoke() {

    }
}
