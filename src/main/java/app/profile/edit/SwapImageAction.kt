/*
 * Handles a tap on a tile while the image menu is open. A tap on the selected tile cancels
 * selection mode. A tap on another tile launches a swap of the two positions in the user view
 * model's coroutine scope, with ImageListUpdateHandler storing the result and closing the menu.
 */
package app.profile.edit

import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.coroutines.swapProfileImageContinuation

class SwapImageAction(
    private val index: Int,
    private val selectedIndex: MutableState<Int?>,
    private val menuOpen: MutableState<Boolean>,
    private val mediaViewModel: LoggedInUserMediaViewModel?,
    private val userViewModel: LoggedInUserViewModel?
) : () -> Unit {

    override fun invoke() {
        val current = selectedIndex.value
        // Tapping the already selected tile cancels the swap
        if (current != null && index == current) {
            selectedIndex.value = null
            menuOpen.value = false
            return
        }
        // With no image list or no selection there is nothing to swap, so the menu simply closes.
        if (mediaViewModel?.profileImageList?.value != null && selectedIndex.value != null) {
            val imageList = mediaViewModel.profileImageList.value
            if (imageList != null) {
                val target = selectedIndex.value
                if (target != null) {
                    if (userViewModel != null) {
                        val onUpdated = ImageListUpdateHandler(mediaViewModel, menuOpen)
                        Logger2.log("swapProfileImage(%s, %s)", index, target)
                        // The list captured before launch is passed in; index is the tapped tile
                        // and target is the tile chosen earlier.
                        userViewModel.viewModelScope.launch {
                            userViewModel.swapProfileImageContinuation(index, target, imageList, onUpdated)
                        }
                    }
                }
            }
        } else {
            menuOpen.value = false
        }
        // The selection is cleared on every path that reaches here, even while the launched swap
        // may still be running.
        selectedIndex.value = null
    }
}
