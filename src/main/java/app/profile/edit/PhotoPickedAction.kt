package app.profile.edit

import android.content.Context
import android.net.Uri
import data.network.ContentUriRequestBody
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class PhotoPickedAction(
    private val mediaViewModel: LoggedInUserMediaViewModel?,
    private val viewModel: LoggedInUserViewModel?,
    private val position: Int,
    private val context: Context
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // Without a media view model, no free slot can be found, so the pick is dropped.
        val mediaViewModel = mediaViewModel ?: return
        // Uploads only when a free slot is reported. That slot becomes imageIndex, while position
        // is the tapped cell. With no free slot, the picked image is ignored.
        mediaViewModel.unusedSlot.value?.let {
            viewModel?.updateProfileImage2(
                position = position,
                body = ContentUriRequestBody(context.contentResolver, uri),
                imageIndex = it,
                onUpdated = ImageListUpdateAction(mediaViewModel)
            )
        }
    }
}
