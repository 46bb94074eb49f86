/*
 * A shared no-op callback for parameters that need a () -> Unit.
 */
package messenger.ui

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
