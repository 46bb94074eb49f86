/*
 * A no-argument callback that does nothing, for slots that require one.
 */
package ui.connections

internal object EmptyActionThree : () -> Unit {

    override fun invoke() {

    }
}
