package app.waitlist

/**
 * Does nothing when callbacks or its city callback is null.
 */
class DismissCityAction(val callbacks: SelectCityCallbacks?) : Function0<Unit> {
    override fun invoke() {
        callbacks?.city?.invoke()
    }

}
