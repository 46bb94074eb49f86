/*
 * Wraps a lambda as a callable object that simply runs it.
 */
package app.waitlist

class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }

}
