package messenger.ui

/** No-op action (non-capturing). */
object IgnoreAction : () -> Unit {
    /**
     * Empty body; invoking it has no effect on any state.
     */
    override fun invoke() {
    }
}
