/*
 * Invoking forwards cityId to the owner's selectCityAction, doing nothing if either is null.
 */
package app.waitlist

class CityClickAction(val owner: CityListActions?, val cityId: String) : () -> Unit {
    override fun invoke() {
        owner?.selectCityAction?.invoke(cityId)
    }
}
