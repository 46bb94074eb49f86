package messenger.ui

/** Action that does nothing. */
object DoNothingAction : () -> Unit {
    /**
     * No side effects; calling it any number of times changes nothing.
     */
    override fun invoke() {
    }
}
