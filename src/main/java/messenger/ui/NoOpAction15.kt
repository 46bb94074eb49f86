/*
 * Callback that does nothing when invoked.
 */
package messenger.ui

object NoOpAction15 : Function0<Unit> {
    override fun invoke() {
    }
}
