/*
 * A shared callback that takes no arguments and does nothing.
 */
package messenger.ui

object NoOpAction7 : () -> Unit {
    override fun invoke() {
    }
}
