/*
 * A singleton callback that ignores its invocation and returns immediately.
 */
package messenger.ui

object EmptyCallback2 : () -> Unit {
    override fun invoke() {
    }
}
