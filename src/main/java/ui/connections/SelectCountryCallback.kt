/*
 * Callback that opens the country picker, or does nothing without NavActions.
 */
package ui.connections

class SelectCountryCallback(private val navActions : NavActions?) : () -> Unit {
    override fun invoke() {
        navActions?.openSelectCountry?.invoke()
    }
}
