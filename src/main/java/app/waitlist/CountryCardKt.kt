/*
 * Renders a country card that fills the width given by its parent, drawing the country item
 * content on a surface in the theme's background color.
 */
package app.waitlist

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import io.pellario.tbc.model.EventCountry

@Composable
fun CountryCard(country: EventCountry, isLoading: Boolean = true, onClick: () -> Unit) {
    BoxWithConstraints {
        // Card width derived from the available constraints and the screen density
        val width = with(LocalDensity.current) { constraints.maxWidth.toDp().value }
        Surface(color = MaterialTheme.colors.background) {
            // CountryItemContent returns a composable function, so the trailing call invokes it
            // here; size is the max width as a plain dp number, and isLoading defaults to true
            // when callers omit it.
            CountryItemContent(
                country = country,
                isLoading = isLoading,
                size = width,
                onClick = onClick
            )()
        }
    }
}
