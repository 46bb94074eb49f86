package messenger.ui

/**
 * Makes an optional action callable; a null action does nothing.
 */
internal class NullableActionInvoker(
    private val onAction: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onAction?.invoke()
    }
}
