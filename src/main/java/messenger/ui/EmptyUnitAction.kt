/*
 * Stateless singleton callback whose invocation has no effect at all.
 */
package messenger.ui

object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
