/*
 * Renders a square, clickable add-photo tile that opens a crop screen and passes the cropped image
 * to onImageSelected. A click first calls onClick and then launches the cropper, whose result
 * comes back through the launcher callback. The sync status drives two things: a toast on failure,
 * and a dark overlay with a loading indicator drawn over the tile.
 */
package app.audio.ui

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import io.pellario.tbc.R
import app.coroutines.SyncStatus
import ui.theme.ThemeColors.resolveColor as neutralColor

@Composable
fun AddPhotoViewCell(
    size: Float,
    onImageSelected: (uri: android.net.Uri) -> Unit,
    syncStatus: SyncStatus?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // This string is resolved during composition because stringResource is composable and cannot
    // be called from the click lambda that builds the crop options.
    val saveLabel = stringResource(R.string.SAVE)
    // A null status is treated as NOT_STARTED, and this value is used only by the toast effect.
    val status = syncStatus ?: SyncStatus.NOT_STARTED

    // A crop that reports an error returns early, and a result without uriContent is dropped, so
    // onImageSelected only receives a cropped uri.
    val imagePicker = rememberLauncherForActivityResult(CropImageContract()) {
        if (it.error != null) {
            return@rememberLauncherForActivityResult
        }
        it.uriContent?.let(onImageSelected)
    }

    // The effect is keyed on status, so the toast shows when the status changes to FAILED, not on
    // every recomposition. The text is fetched through context because this block is not
    // composable.
    LaunchedEffect(status) {
        if (status == SyncStatus.FAILED) {
            Toast.makeText(context, context.getString(R.string.PHOTO_UPLOAD_FAILED), Toast.LENGTH_LONG).show()
        }
    }

    Surface(
        color = neutralColor(30),
        modifier = Modifier
            .size(size.dp)
            .clip(RoundedCornerShape(4))
            .clickable(enabled, onClick = {
                onClick()
                imagePicker.launch(CropImageContractOptions(null, CropImageOptions()).also(CropOptionsConfigurer(saveLabel)))
            }),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.size(size.dp),
            ) {
                // The primary-colored circle spans 0.7 of size. With size 120 it is 84 dp and
                // holds a 40 dp label.
                Surface(
                    color = MaterialTheme.colors.primary,
                    modifier = Modifier.size((size * 0.7f).dp).clip(CircleShape),
                ) {
                    AddPhotoLabel(size)
                }
            }
            // Checks the status as passed in, so a null status also shows the overlay
            if (syncStatus != SyncStatus.NOT_STARTED) {
                // Dims the whole tile with 70 percent black underneath the loading placeholder.
                Surface(color = Color.Black.copy(alpha = 0.7f)) {
                    AddPhotoPlaceholder(size)
                }
            }
        }
    }
}
