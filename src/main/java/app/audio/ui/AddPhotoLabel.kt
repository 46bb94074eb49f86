/*
 * Draws a white-tinted add-photo icon in a square column whose side is one third of size, read as
 * dp. With size 120, both the column and the icon are 40 dp.
 */
package app.audio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

@Composable
fun AddPhotoLabel(size: Float) {
    // The column is exactly as large as the icon, so centering is left to the caller's container.
    // The icon's accessibility text comes from the ADD_PHOTO string resource.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.size((size / 3).dp),
        content = {
            Image(
                imageVector = Icons.Filled.AddAPhoto,
                contentDescription = stringResource(R.string.ADD_PHOTO),
                modifier = Modifier.size((size / 3).dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
    )
}
