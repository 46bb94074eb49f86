package app.messages

// Runs the wrapped action, if one was given
class NullableActionRunner(private val action: (() -> Unit)?) : () -> Unit {
    /**
     * With a null action this does nothing and never throws.
     */
    override fun invoke() {
        action?.invoke()
    }
}
