/*
 * An empty callback that can be passed wherever a () -> Unit is required.
 */
package ui.connections

internal object EmptyActionFour : () -> Unit {

    override fun invoke() {

    }
}
