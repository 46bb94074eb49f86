package messenger.ui

/** An action that does nothing. */
object NoOpAction11 : () -> Unit {
    /**
     * Has no side effects, so it may be invoked any number of times.
     */
    override fun invoke() = Unit
}
