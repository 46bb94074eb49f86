package messenger.ui

/**
 * Shared callback that does nothing, with the same behaviour as NoOpAction.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
