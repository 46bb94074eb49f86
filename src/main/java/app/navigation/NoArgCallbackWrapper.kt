/*
 * Wraps a no-argument action as a function object; invoking it runs the action.
 */
package app.navigation

class NoArgCallbackWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
