/*
 * Composable photo section. A TitleCard wraps a grid whose swap mode and selected slot live in
 * remembered state shared with PhotoGridContent. The card's subtitle is chosen from the photo
 * count and swap mode. An effect keyed on profileUpdateState leaves swap mode with a toast when an
 * update fails. The tile composables build cells for positions 0 to 5 and read each cell's image
 * and upload status by position. They allow interaction only while profileUpdateState is
 * NOT_STARTED.
 */
package app.profile.edit

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.topbar.TitleCard
import app.coroutines.SyncStatus
import app.audio.ui.AddPhotoViewCell
import app.audio.ui.photoSelectorViewCell
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun EditMyPhotosSection(
    showTitle: Boolean = true,
    viewModel: LoggedInUserViewModel?,
    mediaViewModel: LoggedInUserMediaViewModel?,
) {

    val context = LocalContext.current

    // -1 means no media view model or no count yet. The subtitle maps it to LOADING, and it is
    // also passed on as visibleCount.
    val photoCount = mediaViewModel?.photoCount?.value ?: -1

    // Passed to PhotoGridContent as showMenu, so the grid and this card read and write the same
    // flag.
    val isSwapMode = remember {
        mutableStateOf(false)
    }

    // Null means no slot is selected. It is shared with the grid as selectedIndex.
    val selectedSlot = remember {
        mutableStateOf<Int?>(null)
    }

    // Swap indicator: swap mode is on and a profile update has left NOT_STARTED
    val showSwapFilters = isSwapMode.isSwapVisible() && viewModel?.profileUpdateState?.value != SyncStatus.NOT_STARTED

    // Leave swap mode and tell the user when the profile update fails
    LaunchedEffect(key1 = viewModel?.profileUpdateState?.value) {
        // Swap mode is checked when the effect runs, so a failure outside swap mode shows no
        // toast.
        if (isSwapMode.isSwapVisible()) {
            if (viewModel?.profileUpdateState?.value == SyncStatus.FAILED) {
                Toast.makeText(context, context.getString(R.string.SWAP_FAILED), Toast.LENGTH_LONG).show()
                isSwapMode.setSwapState(false)
            }
        }
    }

    // With showTitle false the title is empty and the elapsed indicator is off, whatever the swap
    // state.
    TitleCard(
        title = if (showTitle) stringResource(R.string.PHOTOS_SECTION_TITLE) else "",
        isElapsedText = if (showTitle) showSwapFilters else false,
        subtitle = when {
            // For example, a count of -1 gives LOADING; 3 gives TAP_TO_SWAP in swap mode and
            // TAP_AND_HOLD otherwise; 0 or 1 gives an empty subtitle.
            photoCount == -1 -> stringResource(R.string.LOADING)
            photoCount >= 2 -> {
                if (isSwapMode.isSwapVisible()) {
                    stringResource(R.string.TAP_TO_SWAP)
                } else {
                    stringResource(R.string.TAP_AND_HOLD)
                }
            }
            else -> ""
        },
        elapsedTextColor = if (isSwapMode.isSwapVisible()) { Color.White } else null
    ) {
        BoxWithConstraints {

            PhotoGridContent(
                visibleCount = photoCount,
                userViewModel = viewModel,
                mediaViewModel = mediaViewModel,
                context = context,
                showMenu = isSwapMode,
                selectedIndex = selectedSlot
            )
        }
    }
}

/**
 * Small accessors for the swap-mode Boolean state, used for both reads and the reset in the
 * effect.
 */
private fun MutableState<Boolean>.isSwapVisible() = value
private fun MutableState<Boolean>.setSwapState(isSwapMode: Boolean) {
    value = isSwapMode
}

@Composable
internal fun AddProfileImageTile(
    viewModel: LoggedInUserViewModel?,
    mediaViewModel: LoggedInUserMediaViewModel?,
    position: Int,
    weight: Dp,
    context: Context,
    onClick: () -> Unit,
) {

    // A picked image goes to PhotoPickedAction for this position. The cell is enabled only when
    // profileUpdateState is NOT_STARTED, which is false when the view model is null.
    AddPhotoViewCell(
        size = weight.value,
        onImageSelected = PhotoPickedAction(
            mediaViewModel = mediaViewModel,
            viewModel = viewModel,
            position = position,
            context = context
        ),
        syncStatus = viewModel.getPhotoStatus(position = position),
        enabled = viewModel?.profileUpdateState?.value == SyncStatus.NOT_STARTED,
        onClick = onClick
    )
}

@Composable
internal fun ProfileImageTile(
    viewModel: LoggedInUserViewModel?,
    mediaViewModel: LoggedInUserMediaViewModel?,
    position: Int,
    weight: Dp,
    locked: Boolean,
    isSelected: Boolean,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    context: Context
) {
    // Position 0 is profileImage and 1 to 5 are photoOne to photoFive. Any other position, or a
    // missing photo or URL, gives a null image.
    val image: String? = when (position) {
        0 -> { mediaViewModel?.profileImage?.value?.s3URL }
        1 -> { mediaViewModel?.photoOne?.value?.s3URL }
        2 -> { mediaViewModel?.photoTwo?.value?.s3URL }
        3 -> { mediaViewModel?.photoThree?.value?.s3URL }
        4 -> { mediaViewModel?.photoFour?.value?.s3URL }
        5 -> { mediaViewModel?.photoFive?.value?.s3URL }
        else -> null
    }

    photoSelectorViewCell(
        image = image,
        weight = weight.value,
        isSelected = isSelected,
        onClick = if (viewModel?.profileUpdateState?.value == SyncStatus.NOT_STARTED) { onClick } else { null },
        onLongClick = if (viewModel?.profileUpdateState?.value == SyncStatus.NOT_STARTED) { onLongClick } else { null },
        pickerAction = UriPickedHandler(
            mediaViewModel = mediaViewModel,
            userViewModel = viewModel,
            index = position,
            context = context
        ),
        syncStatus = viewModel.getPhotoStatus(position),
        clearable = !locked,
        clearImageAction = ClearImageAction(
            mediaViewModel = mediaViewModel,
            index = position
        )
    )
}

/**
 * Position 0 reads defaultPhotoUploadState and positions 1 to 5 read photoUploadState1 to
 * photoUploadState5. A null receiver or any other position gives null.
 */
private fun LoggedInUserViewModel?.getPhotoStatus(position: Int) = when (position) {
    0 -> this?.defaultPhotoUploadState?.value
    1 -> this?.photoUploadState1?.value
    2 -> this?.photoUploadState2?.value
    3 -> this?.photoUploadState3?.value
    4 -> this?.photoUploadState4?.value
    5 -> this?.photoUploadState5?.value
    else -> null
}
