/*
 * Draws one square grid cell for a media item, choosing what to show from the ordinal of its
 * media_type. Ordinals 0 and 1 load media_url as a cropped image. Ordinal 2 shows a video tile
 * with a movie badge, and any other ordinal draws nothing. A null item gets a plain placeholder
 * square in a different theme shade. Taps report the cell's row, column and item through onClick,
 * but image cells report them only after their image has loaded.
 */
package app.ui.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.exo.ui.rememberExoPlayer
import io.pellario.tbc.model.InstagramMediaItem
import ui.theme.ThemeColors.resolveColor

@Composable
fun MediaItemCell(
    rowIndex: Int,
    columnIndex: Int,
    item: InstagramMediaItem?,
    size: Dp,
    onClick: (Int, Int, InstagramMediaItem) -> Unit
) {
    // AsyncImage's onSuccess sets this to true and onError sets it back to false. It is remembered
    // across recompositions of the cell and gates image taps.
    val isImageCached = remember { mutableStateOf(false) }
    
    item?.let {
        // Media types 0 and 1 are shown as images, type 2 as a video
        when (it.media_type.ordinal) {
            0, 1 -> {
                // Crossfade(300) fades the loaded picture in over 300 ms, on top of the cell's
                // background colour.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(it.media_url)
                    .crossfade(300)
                    .build()
                
                // Setting indication to null turns off the ripple, so a tap on the image gives no
                // visual feedback.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "",
                    modifier = Modifier
                        .size(size)
                        .background(resolveColor(30, false))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // A tap while the image is still loading, or after it has failed, does
                            // nothing. After an error the flag is false again, so a broken image
                            // never reaches onClick.
                            if (isImageCached.value) {
                                onClick(rowIndex, columnIndex, it)
                            }
                        },
                    onSuccess = { isImageCached.value = true },
                    onError = { isImageCached.value = false },
                    contentScale = ContentScale.Crop
                )
            }
            
            // Unlike image cells, video cells pass taps to onClick at once, without waiting for
            // any load.
            2 -> {
                Box(
                    modifier = Modifier
                        .size(size)
                        .background(resolveColor(30, false))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onClick(rowIndex, columnIndex, it)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // A player is set up only when media_url is non-null. A null URL leaves just
                    // the background and the badge.
                    it.media_url?.let { url ->
                        rememberExoPlayer(url, false)
                    }

                    // A full-width column with End alignment puts the 16dp white movie icon in the
                    // top-right corner, 8dp in from the top and end edges.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        Image(
                            imageVector = Icons.Filled.Movie,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 8.dp, end = 8.dp)
                                .width(16.dp)
                                .height(16.dp),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                }
            }

            else -> {}
        }
    } ?: run {
        // An empty slot, such as an index past the list end in MediaRow, uses shade 35 instead of
        // 30. It has no click handler, so taps on it do nothing.
        Box(
            modifier = Modifier
                .size(size)
                .background(resolveColor(35, false))
        )
    }
}
