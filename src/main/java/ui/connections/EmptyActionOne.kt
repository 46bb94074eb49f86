/*
 * Its invoke has no body, so calling it has no effect.
 */
package ui.connections

internal object EmptyActionOne : () -> Unit {

    override fun invoke() {

    }
}
