/*
 * Wraps the country codes from a server response in the CountryCodes model, or returns null when
 * they are absent.
 */
package app.repository

import io.pellario.tbc.model.CountryCodes
import io.pellario.tbc.model.server.CountryCodesResponse

object CountryCodesMapper :
    Function1<CountryCodesResponse,CountryCodes?>{
    override fun invoke(response: CountryCodesResponse): CountryCodes? {
        return response.countryCodes?.let { CountryCodes(it) }
    }

}
