/*
 * Wraps a media view model as a callback that passes each updated image list to its
 * updateProfileImageList.
 */
package app.profile.edit

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel

class ImageListUpdateAction(
    private val mediaViewModel: LoggedInUserMediaViewModel
) : (UserProfileImageList) -> Unit {
    override fun invoke(updatedImageList: UserProfileImageList) {
        mediaViewModel.updateProfileImageList(updatedImageList)
    }
}
