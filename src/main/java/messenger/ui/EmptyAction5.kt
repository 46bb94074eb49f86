/*
 * A function object whose invocation does nothing, for places needing a callback.
 */
package messenger.ui

private class EmptyAction5 : () -> Unit {
    override fun invoke() {}
}
