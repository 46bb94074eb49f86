/*
 * Wraps a callback so invoking it runs the action only when skip is false.
 */
package messenger.ui

private class ConditionalAction(
    val skip: Boolean,
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!skip) {
            action()
        }
    }
}
