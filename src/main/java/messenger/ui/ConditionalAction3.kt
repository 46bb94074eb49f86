/*
 * Runs the wrapped action on invocation only if constructed enabled.
 */
package messenger.ui

class ConditionalAction3(
    private val enabled: Boolean,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (enabled)
            action()
    }
}
