/*
 * Draws a titled visibility control whose icon and label both toggle the value through onChange,
 * and picks the tint they share. The two rows are stacked in one Box with the same 52dp height, so
 * the icon sits 34dp from the start while the label is centered across the same band. Nothing here
 * holds the visibility: the caller passes it in and must recompose with the new value for the
 * change to show.
 */
package app.settings.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.TitleCard
import io.pellario.tbc.R
import io.pellario.tbc.model.Visibility

/**
 * Both the icon and the label hand onChange the swapped visibility (VisibilityToggle).
 */
@Composable
fun drawVisibilityToggle(
    visibility: Visibility,
    onChange: (Visibility) -> Unit
) {
    TitleCard(stringResource(R.string.VISIBILITY)) {
        Box {
            Row(
                modifier = Modifier
                    .height(52.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the icon shows no ripple because indication is null, and a
                // VisibilityToggle is built from the current visibility on each recomposition.
                Image(
                    imageVector = Icons.Filled.Visibility,
                    contentDescription = stringResource(R.string.VISIBILITY),
                    modifier = Modifier
                        .padding(start = 34.dp)
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = VisibilityToggle(onChange, visibility)
                        ),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(visibilityColor(visibility))
                )
            }

            // Drawn after the icon row, so within the Box it lies over that row.
            Row(
                modifier = Modifier
                    .height(52.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Like the icon, the label is clickable without a ripple and has its own
                // remembered interaction source.
                Text(
                    text = visibility.label(),
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = VisibilityToggle(onChange, visibility)
                        ),
                    color = visibilityColor(visibility)
                )
            }
        }
    }
}

@Composable
fun visibilityColor(visibility: Visibility): Color {
    // VISIBLE and ALWAYS_VISIBLE use the theme's secondary color and every other value is gray, so
    // the icon tint and the label color always match.
    return when (visibility) {
        Visibility.VISIBLE, Visibility.ALWAYS_VISIBLE -> MaterialTheme.colors.secondary
        else -> Color.Gray
    }
}
