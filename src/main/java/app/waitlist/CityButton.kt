/*
 * Renders one selectable city row on the background surface, measuring the available width and
 * handing it to CityButtonContent, which draws the optional separator and the city name.
 */
package app.waitlist

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import io.pellario.tbc.model.EventCity

@Composable
fun CityButton(
    city: EventCity,
    showSpinner: Boolean = true,
    onClick: () -> Unit
) {
    BoxWithConstraints {
        // Converts the max width from pixels to a plain dp number so the separator can be sized
        // from it.
        val maxWidth = with(LocalDensity.current) { constraints.maxWidth.toDp().value }

        Surface(color = MaterialTheme.colors.background) {
            CityButtonContent(
                onClick = onClick,
                showSpinner = showSpinner,
                maxWidth = maxWidth,
                city = city
            )
        }
    }
}
