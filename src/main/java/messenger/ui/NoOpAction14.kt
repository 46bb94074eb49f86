/*
 * A shared callback that does nothing when invoked.
 */
package messenger.ui

object NoOpAction14 : () -> Unit {
    override fun invoke() {
    }
}
