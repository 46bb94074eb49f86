/*
 * Builds a city card's content as a lambda: a centred column holding a fixed-size clickable
 * surface with medium shape and a theme fill colour, whose content is CityNameLabel. The caller
 * chooses the size; CityItem passes a 16:9 height. The caller's name, alignment and city go
 * straight through to the label.
 */
package app.waitlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import io.pellario.tbc.model.EventCity
import ui.theme.ThemeColors

/**
 * Returns a lambda instead of composing directly, so a caller can pass it as a Surface content
 * parameter; the remembered interaction source exists only while that lambda is composed.
 */
fun CityCardContent(
    width: Dp,
    height: Dp,
    onClick: () -> Unit,
    cityName: String?,
    alignment: Alignment.Horizontal,
    city: EventCity
): @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Clickable without a ripple indication
        Surface(
            Modifier.size(width, height).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
            shape = MaterialTheme.shapes.medium,
            color = ThemeColors.resolveColor(30),
            content = { CityNameLabel(cityName, width, height, alignment, city) }
        )
    }
}
