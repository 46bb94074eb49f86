/*
 * Keeps composable content as stored lambda values, so callers can pass them as slots without
 * redefining them. The public one draws the localized search-countries label in gray.
 */
package app.waitlist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R

object SearchCountriesComposables {
    val searchCountriesField: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.SEARCH_COUNTRIES), color = androidx.compose.ui.graphics.Color.Gray)
    }

    // Inactive country selector with empty values, for previews
    private val searchCountriesPlaceholder: @Composable () -> Unit = {
        SelectInactiveCountryView(null, null, null, null, "", null)
    }
}
