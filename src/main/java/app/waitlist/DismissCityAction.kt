package app.waitlist

/**
 * Does nothing when callbacks is null.
 */
class DismissCityAction(val callbacks: CountrySelectNavigation?) : Function0<Unit> {
    override fun invoke() {
        callbacks?.backNav?.invoke()
    }

}
