/*
 * Adapts a nullable action to a plain callback, where a null action makes invocation do nothing.
 */
package app.chat.screens

class OptionalActionInvoker(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
