/*
 * A shared callback that takes no arguments and does nothing.
 */
package messenger.ui

object EmptyAction6 : () -> Unit {
    override fun invoke() {
    }
}
