package messenger.ui

/** Action that does nothing. */
object NoOpAction : () -> Unit {
    /**
     * Does nothing on purpose; one shared instance serves every caller.
     */
    override fun invoke() {
    }
}
