/*
 * Provides a shared no-argument callback whose invocation does nothing.
 */
package messenger.ui

/**
 * A singleton object is usable wherever a () -> Unit parameter is expected.
 */
object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
