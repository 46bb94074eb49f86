/*
 * Callback that takes a country code and ignores it.
 */
package signin

import io.pellario.tbc.model.CountryCode

object IgnoreCountryCodeLambda : (CountryCode) -> Unit {
    override fun invoke(countryCode: CountryCode) {
    }

}
