/*
 * Holds one shared composable that shows the localized search-countries text in gray, and
 * SearchFieldContent passes it as its text field placeholder.
 */
package signin

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R

object SearchCountriesComposables {
    val searchCountriesComposable = @Composable {
        Text(
            stringResource(R.string.SEARCH_COUNTRIES),
            color = Color.Gray
        )
    }
}
