/*
 * An invoke with an empty body, used as a placeholder callback.
 */
package ui.connections

internal object EmptyActionTwo : () -> Unit {

    override fun invoke() {

    }
}
