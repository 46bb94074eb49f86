/*
 * Draws a city name over an optional background image. A Box stacks the image under a column of
 * size nameWidth by nameHeight. The column holds the city name at its bottom, placed horizontally
 * by the given alignment.
 */
package app.waitlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import io.pellario.tbc.model.EventCity

import app.ui.input.inputField

import ui.theme.AppTypography
import ui.theme.ThemeColors.resolveColor as theme

@Composable
fun CityNameLabel(cityUrl: String?, nameWidth: Dp, nameHeight: Dp, alignment: Alignment.Horizontal, city: EventCity) {

    Box(modifier = Modifier) {

        // With a null cityUrl no image is drawn, and the Box holds only the name column.
        if (cityUrl != null) {
            // The theme(30) background is drawn behind the image, so it shows until the image
            // loads. The image then fades in over 300 ms and is cropped to fill.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(cityUrl).crossfade(300).build(),
                contentDescription = "",
                modifier = Modifier.background(theme(30)).fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Arrangement.Bottom pushes the name to the bottom edge of this fixed-size column.
        Column(modifier = Modifier.size(nameWidth, nameHeight), verticalArrangement = Arrangement.Bottom, horizontalAlignment = alignment) {

            // Text is aligned to the end only when the alignment is End.
            inputField(text = city.city, modifier = Modifier.padding(vertical = 1.5.dp), color = theme(2), textStyle = AppTypography.captionSemi, alignEnd = alignment == Alignment.End)

        }
    }
}
