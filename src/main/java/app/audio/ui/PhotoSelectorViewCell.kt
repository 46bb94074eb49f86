/*
 * Shows one square photo slot, weight dp on each side, with the image cropped to fill it and a
 * crop-image launcher for replacing it. The launcher is registered before the Surface so the tap
 * handler can start it; its result lambda runs later, once the crop screen returns. A dark overlay
 * covers the image while a sync status past NOT_STARTED is set.
 */
package app.audio.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import io.pellario.tbc.R
import app.coroutines.SyncStatus
import ui.theme.ThemeColors.resolveColor as neutralColor

/**
 * A filled photo slot. A tap runs onClick, or opens the cropper when there is none; the picked
 * image first clears the shown one (when clearable) and is then handed to pickerAction.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun photoSelectorViewCell(
    image: String?,
    weight: Float,
    isSelected: Boolean,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    pickerAction: (uri: android.net.Uri) -> Unit,
    syncStatus: SyncStatus?,
    clearable: Boolean,
    clearImageAction: () -> Unit,
) {
    // Read during composition because stringResource cannot be called inside the click lambda,
    // where CropOptionsConfigurer receives it.
    val saveLabel = stringResource(R.string.SAVE)
    // Registered on every composition, not only when a tap needs it, because the launcher has to
    // exist before launch is called.
    val imagePicker = rememberLauncherForActivityResult(CropImageContract()) {
        // A result carrying an error ends here, so neither clearImageAction nor pickerAction runs.
        if (it.error != null) {
            return@rememberLauncherForActivityResult
        }
        // A result without a content uri also does nothing, so the shown image is cleared only
        // when a new one is about to replace it.
        it.uriContent?.let { uri ->
            if (clearable) clearImageAction()
            // Runs after the clear, so the new image is handed on only once the old one has been
            // removed.
            pickerAction(uri)
        }
    }

    // The border is drawn transparent when not selected, so selection changes only its colour and
    // never the slot's size. The cropper opens only when onClick is null, and the tap is enabled
    // only if onLongClick is set in that case.
    Surface(
        color = neutralColor(30),
        modifier = Modifier
            .size(weight.dp)
            .clip(RoundedCornerShape(4))
            .border(2.dp, if (isSelected) MaterialTheme.colors.primary else Color.Transparent, RoundedCornerShape(4))
            .combinedClickable(
                enabled = onClick != null || onLongClick != null,
                onClick = {
                    onClick?.invoke()
                        ?: imagePicker.launch(CropImageContractOptions(null, CropImageOptions()).also(CropOptionsConfigurer(saveLabel)))
                },
                onLongClick = onLongClick,
            ),
    ) {
        // Centres the overlay over the image.
        Box(contentAlignment = Alignment.Center) {
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.size(weight.dp),
                contentScale = ContentScale.Crop,
            )
            // A null status and NOT_STARTED both show the image with no overlay; every other
            // status dims it.
            if (syncStatus != null && syncStatus != SyncStatus.NOT_STARTED) {
                // Black at 0.7 alpha leaves the image faintly visible under the placeholder.
                Surface(color = Color.Black.copy(alpha = 0.7f)) {
                    AddPhotoPlaceholder(weight)
                }
            }
        }
    }
}
