package messenger.ui

/** Callback that does nothing. */
object EmptyLambda : () -> Unit {
    /**
     * One shared instance, so callers need not allocate a new empty lambda.
     */
    override fun invoke() {
    }
}
