/*
 * Wraps a no-argument callback in a function object that just runs it when invoked.
 */
package app.account

internal class DismissCallback(
    internal val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
