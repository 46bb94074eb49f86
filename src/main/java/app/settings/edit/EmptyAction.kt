package app.settings.edit

/**
 * EmptyAction does absolutely nothing
 */
object EmptyAction: () -> Unit {
    /**
     * Fits any slot that needs a () -> Unit but should do nothing.
     */
    override fun invoke() {
        return
    }
}
