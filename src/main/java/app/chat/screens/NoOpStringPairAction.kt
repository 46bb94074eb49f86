/*
 * Accepts two strings and ignores both, so it works as a do-nothing callback.
 */
package app.chat.screens

object NoOpStringPairAction : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // No operation
    }
}
