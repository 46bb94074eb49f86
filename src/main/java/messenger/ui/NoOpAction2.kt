/*
 * Supplies a stateless singleton action that has no effect when invoked.
 */
package messenger.ui

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
