/*
 * Keeps composable slot content for the country selector screen as stored lambda values, so each
 * call site reuses the same content.
 */
package app.waitlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R

object ShowMoreComposables {

    /**
     * Declared as a RowScope extension so it fits a Material3 button's content slot, which has
     * that receiver type. It shows only the localized show-more text.
     */
    val showMoreButton: @Composable RowScope.() -> Unit = {
        val loadMoreCountriesText = stringResource(R.string.SHOW_MORE)
        Text(loadMoreCountriesText)
    }

    // Country selector with empty values, for previews
    private val placeholderContent: @Composable () -> Unit = {
        SelectCountryView(null, null, null, null, "", null)
    }
}
