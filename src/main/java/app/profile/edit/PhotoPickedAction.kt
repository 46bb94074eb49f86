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
        // Without a media view model there is no image list, so the pick is dropped.
        val mediaViewModel = mediaViewModel ?: return
        // Uploads only once the current image list is loaded; position is the tapped cell. Before
        // that, the picked image is ignored.
        mediaViewModel.profileImageList.value?.let {
            viewModel?.updateProfileImage(
                index = position,
                imageFile = ContentUriRequestBody(context.contentResolver, uri),
                imageList = it,
                onImageListUpdated = ImageListUpdateAction(mediaViewModel)
            )
        }
    }
}
