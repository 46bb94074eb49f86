/*
 * Turns a nullable action into a non-null callback that does nothing when the action is null.
 */
package app.chat.screens

class NullableActionInvoker(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
