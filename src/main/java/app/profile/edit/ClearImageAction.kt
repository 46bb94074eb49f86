/*
 * Clears one image slot of the media view model by setting its state to null: index 0 is the
 * profile image and 1 to 5 the five photos.
 */
package app.profile.edit

import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel

class ClearImageAction(
    private val mediaViewModel: LoggedInUserMediaViewModel?,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        val viewModel = mediaViewModel
        if (viewModel != null) {
            // An index outside 0 to 5 matches no branch, and a null view model also makes the
            // action do nothing.
            when (index) {
                0 -> viewModel.profileImage.value = null
                1 -> viewModel.photoOne.value = null
                2 -> viewModel.photoTwo.value = null
                3 -> viewModel.photoThree.value = null
                4 -> viewModel.photoFour.value = null
                5 -> viewModel.photoFive.value = null
            }
        }
    }
}
