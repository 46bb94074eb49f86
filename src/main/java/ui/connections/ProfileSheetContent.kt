/*
 * Shows a user's public profile inside a modal bottom sheet, with media but no header or prompts.
 * It reserves bottom space while the sheet is visible and passes the selected index to the content
 * as its dynamic height.
 */
package ui.connections

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.profile.ProfileContent
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileSheetContent(
    layoutState: ModalBottomSheetState,
    profile: UserPublicProfile,
    selectedIndex: MutableState<Int?>,
    audioPlayerViewModel: AudioPlayerViewModel,
    staticData: StaticDataViewModel,
    userViewModel: UserViewModel
) {
    Box {
        // This is 130 when the sheet is visible and 0 otherwise, and it is used as bottom spacing
        // in dp.
        val top: Float = if (layoutState.isVisible) 130f else 0f
        // remember keyed on selectedIndex keeps one ResetStateAction per state object across
        // recompositions.
        ProfileContent(
            user = profile,
            header = null,
            showPrompts = false,
            showMedia = true,
            bottomSpace = top.dp,
            dynamicHeight = selectedIndex.value,
            onBack = remember(selectedIndex) { ResetStateAction(selectedIndex) },
            audio = audioPlayerViewModel,
            staticVM = staticData,
            userViewModel = userViewModel
        )
    }
}
