package messenger.ui

/** Action that does nothing. */
object SkipAction : () -> Unit {
    /**
     * Intentionally empty; it stands in wherever a callback is required.
     */
    override fun invoke() {
    }
}
