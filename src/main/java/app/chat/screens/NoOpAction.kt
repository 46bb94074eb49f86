/*
 * A stateless singleton action, and calling it does nothing at all.
 */
package app.chat.screens

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
