package messenger.ui

/**
 * Shared action that does nothing, for callbacks that must be supplied.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
