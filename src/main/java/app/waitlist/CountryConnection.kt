/*
 * Draws a tappable country card whose size follows the available width at a 16:9 ratio, with the
 * country name over an optional cropped image. The image URL is looked up in the view model's map
 * by the country's uuid; while it is missing, the composable asks the model to load it and shows
 * only the background color and name. With no model, no image is looked up or requested. Text
 * alignment and the text field's end alignment both come from the one alignment argument.
 */
package app.waitlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import ui.theme.AppTypography
import ui.theme.ThemeColors
import app.ui.input.inputField

@Composable
fun CountryConnection(
    country: EventCountry,
    model: ConnectionsViewModel? = null,
    alignment: Alignment.Horizontal = Alignment.Start,
    onClick: () -> Unit
) {
    // Null both when the model is absent and when the map has no entry for this uuid yet.
    val imageUrl = model?.countryImageUrls?.get(country.uuid)

    if (imageUrl == null) {
        // Runs during composition on each pass where the URL is still missing, not from a side
        // effect, so the card keeps drawing without an image until the map holds one.
        model?.loadCountryImageURL(country.uuid)
    }

    BoxWithConstraints {
        // Converts the pixel max width to dp and keeps the raw float, so the height below can be
        // scaled from it; for example 360 dp wide gives 360 × 0.5625 = 202.5 dp tall.
        val width = with(LocalDensity.current) { constraints.maxWidth.toDp() }.value
        // 16:9 card
        val height = width * 0.5625f
        Surface(color = MaterialTheme.colors.background) {
            Column {
                val backgroundColor = ThemeColors.resolveColor(30)
                // The remembered interaction source with a null indication makes the whole card
                // clickable with no ripple or press highlight.
                Surface(
                    modifier = Modifier.size(width.dp, height.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClick
                        ),
                    shape = MaterialTheme.shapes.medium,
                    color = backgroundColor
                ) {
                    Box {
                        // No image is composed until a URL exists, leaving the surface's
                        // background color visible.
                        imageUrl?.let {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(it)
                                    .crossfade(300)
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier
                                    .background(ThemeColors.resolveColor(30), RectangleShape)
                                    .fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                        }
                        // Declared after the image inside the Box, so the name is drawn on top of
                        // it; giving it the card's full size lets the centered arrangement place
                        // the text in the middle vertically.
                        Column(
                            modifier = Modifier.size(width.dp, height.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = alignment
                        ) {
                            // alignEnd is true only for exactly Alignment.End; Start or
                            // CenterHorizontally both pass false.
                            inputField(
                                modifier = Modifier.padding(vertical = 1.5.dp),
                                text = country.country,
                                color = ThemeColors.resolveColor(2),
                                textStyle = AppTypography.bodyLarge,
                                alignEnd = alignment == Alignment.End
                            )
                        }
                    }
                }
            }
        }
    }
}
