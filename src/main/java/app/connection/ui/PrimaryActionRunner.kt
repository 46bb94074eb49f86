/*
 * Callable that runs the navigator's location-map callback, doing nothing when either is null.
 */
package app.connection.ui

class PrimaryActionRunner(private val callbacks: DatesNavigator?) : () -> Unit {
    override fun invoke(): Unit {
        callbacks?.locationMapAction?.invoke()
    }
}
