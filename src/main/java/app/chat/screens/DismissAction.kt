/*
 * A stateless action object whose invocation has no effect.
 */
package app.chat.screens

object DismissAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
