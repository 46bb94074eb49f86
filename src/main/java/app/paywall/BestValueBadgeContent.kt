/*
 * Shows the uppercase best-value label as white, centred text in a column, but only when badgeType
 * equals 3. Any other value emits nothing, so callers can invoke it for every plan without
 * checking first.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.pellario.tbc.R
import ui.theme.AppTypography
import java.util.Locale

@Composable
internal fun BestValueBadgeContent(badgeType: Int) {
    if (badgeType == 3) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uppercasing uses the device's default locale, so the case rules follow the user's
            // language setting.
            Text(
                text = stringResource(R.string.BEST_VALUE).uppercase(Locale.getDefault()),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTypography.labelLarge 
            )
        }
    }
}
