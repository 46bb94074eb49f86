/*
 * Callback for the result of a swap. It stores the new image list in the media view model and then
 * closes the image menu.
 */
package app.profile.edit

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import androidx.compose.runtime.MutableState

class ImageListUpdateHandler(
    private val mediaViewModel: LoggedInUserMediaViewModel,
    private val menuOpen: MutableState<Boolean>
) : (UserProfileImageList) -> Unit {

    override fun invoke(updatedImageList: UserProfileImageList) {
        mediaViewModel.updateProfileImageList(updatedImageList)
        // The menu is closed only here, so it stays open until the swapped list has been
        // delivered.
        menuOpen.value = false
    }
}
