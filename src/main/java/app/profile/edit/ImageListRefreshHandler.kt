/*
 * Callback that stores an updated profile image list in the media view model. UriPickedHandler
 * passes it to updateProfileImage after an image is picked.
 */
package app.profile.edit

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel

class ImageListRefreshHandler(
    private val mediaViewModel: LoggedInUserMediaViewModel
) : (UserProfileImageList) -> Unit {

    override fun invoke(updatedImageList: UserProfileImageList) {
        mediaViewModel.updateProfileImageList(updatedImageList)
    }
}
