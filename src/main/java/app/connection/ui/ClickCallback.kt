/*
 * Wraps a click lambda in an invocable class whose calls delegate to onClick.
 */
package app.connection.ui

class ClickCallback(
    val onClick: () -> Unit
): () -> Unit by onClick
