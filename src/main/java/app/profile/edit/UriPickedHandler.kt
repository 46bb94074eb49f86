/*
 * Receives the Uri of a picked image and sends it to slot index. The content is wrapped in a
 * ContentUriRequestBody built from the context's ContentResolver. It is then passed to
 * updateProfileImage together with the current image list and an ImageListRefreshHandler for the
 * updated list. A null view model or a null image list makes the call a no-op.
 */
package app.profile.edit

import android.content.Context
import android.net.Uri
import data.network.ContentUriRequestBody
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class UriPickedHandler(
    private val mediaViewModel: LoggedInUserMediaViewModel?,
    private val userViewModel: LoggedInUserViewModel?,
    private val index: Int,
    private val context: Context
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        if (mediaViewModel != null) {
            val imageList = mediaViewModel.profileImageList.value
            if (imageList != null) {
                if (userViewModel != null) {
                    val contentResolver = context.contentResolver
                    // The body is built from the resolver and the Uri; this method does not read
                    // the image bytes itself.
                    val body = ContentUriRequestBody(contentResolver, uri)
                    val onUploaded = ImageListRefreshHandler(mediaViewModel)
                    userViewModel.updateProfileImage(index, body, imageList, onUploaded)
                }
            }
        }
    }
}
