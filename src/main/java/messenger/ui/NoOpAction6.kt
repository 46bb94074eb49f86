/*
 * A callback that does nothing when invoked, for places needing a non-null action.
 */
package messenger.ui

private class NoOpAction6 : () -> Unit {
    override fun invoke() {}
}
