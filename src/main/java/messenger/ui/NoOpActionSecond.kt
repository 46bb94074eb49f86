package messenger.ui

// Action that does nothing.
object NoOpActionSecond : () -> Unit {
    /**
     * The body is empty, so calling it has no effect.
     */
    override fun invoke() {}
}
