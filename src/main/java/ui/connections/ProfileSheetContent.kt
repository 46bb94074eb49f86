package ui.connections

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel

/**
 * The content is pushed down 130 only while the sheet is visible. A hidden sheet uses no offset.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileSheetContent(
    layoutState: ModalBottomSheetState,
    profile: UserPublicProfile,
    selectedIndex: MutableState<Int>,
    audioPlayerViewModel: AudioPlayerViewModel,
    staticData: StaticDataViewModel,
    userViewModel: UserViewModel
) {
    Box {
        val top: Float = if (layoutState.isVisible) 130f else 0f
        // Shown as sheet content with no connection. The reset action is remembered per
        // selectedIndex, so recompositions reuse one instance.
        ProfileContent(
            profile = profile,
            connection = null,
            requestFavorite = false,
            isSheetContent = true,
            verticalOffset = top,
            selectedSegmentIndex = selectedIndex.value,
            resetStateAction = remember(selectedIndex) { ResetStateAction(selectedIndex) },
            audioPlayerViewModel = audioPlayerViewModel,
            staticData = staticData,
            userViewModel = userViewModel
        )
    }
}
