package messenger.ui

/** No-op action (non-capturing). */
object EmptyAction : () -> Unit {
    /**
     * Body left empty; as an object, one instance is reused everywhere.
     */
    override fun invoke() {
    }
}
