/*
 * A shared action object that holds no state and does nothing when invoked.
 */
package app.chat.screens

object ClearSelectionAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
