package messenger.ui

// Action that does nothing.
object NoOpAction4 : () -> Unit {
    /**
     * The body is empty, so calling it has no effect.
     */
    override fun invoke() {}
}
