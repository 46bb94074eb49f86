/*
 * Shows a padded header column. When a reporter name is given, it shows the name in upper case
 * with the subtitle beneath it. When the name is null, it shows an upper-cased loading string
 * instead.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography
import ui.theme.ThemeColors

@Composable
fun HeaderTitle(
    reporterName: String?,
    subtitle: String?,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp).fillMaxWidth(),
    ) {
        if (reporterName != null) {
            // Upper-casing follows the device's default locale, so the result depends on that
            // locale's casing rules.
            Text(
                text = reporterName.uppercase(java.util.Locale.getDefault()),
                color = ThemeColors.primary,
                style = AppTypography.titleMedium,
            )
            // A null subtitle renders as empty text, so the line under the name is still laid out.
            Text(
                text = subtitle ?: "",
                modifier = Modifier.padding(top = 4.dp),
                color = ThemeColors.primary,
                style = AppTypography.bodyMedium,
            )
        } else {
            // A null name is the loading case, and the subtitle is not shown here even when one is
            // passed.
            Text(
                text = stringResource(io.pellario.tbc.R.string.LOADING).uppercase(java.util.Locale.getDefault()),
                color = ThemeColors.primary,
                style = AppTypography.titleMedium,
            )
        }
    }
}
