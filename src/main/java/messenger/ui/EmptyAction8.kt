/*
 * Callback that does nothing when invoked.
 */
package messenger.ui

object EmptyAction8 : Function0<Unit> {
    override fun invoke() {
    }
}
