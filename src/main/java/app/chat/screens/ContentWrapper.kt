/*
 * Wraps an optional composable, and invoking it renders nothing when the content is null.
 */
package app.chat.screens

import androidx.compose.runtime.Composable

class ContentWrapper(
    private val content: (@Composable () -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content?.invoke()
    }
}
