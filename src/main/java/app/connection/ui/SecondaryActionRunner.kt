/*
 * Callable that runs the navigator's back callback, doing nothing when either is null.
 */
package app.connection.ui

class SecondaryActionRunner(private val callbacks: DatesNavigator?) : () -> Unit {
    override fun invoke(): Unit {
        callbacks?.backAction?.invoke()
    }
}
