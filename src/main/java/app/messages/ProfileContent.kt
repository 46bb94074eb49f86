/*
 * Shows the profile menu once the user state is past LOADING, wiring its callbacks to navigation
 * and to the two shared Boolean states. The header's visibility comes from showHeader and the
 * keyboard callback clears it; a menu press sets showMenu to true, while a menu click opens the
 * conversation.
 */
package app.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.coroutines.DateEventType
import app.profile.menu.ProfileMenu
import io.pellario.tbc.model.UserPublicProfile

@Composable
fun ProfileContent(
    userState: DateEventType,
    profile: UserPublicProfile?,
    navActions: NavActions,
    showMenu: MutableState<Boolean>,
    showHeader: MutableState<Boolean>
) {
    if (userState != DateEventType.LOADING) {

        // Reports are filed with a successPops value of 1.
        ProfileMenu(
            show = showHeader.value,
            profileLoaded = profile != null,
            // States matched by their declaration order.
            followingProfile = when (userState.ordinal) {
                // Following is true only for these six ordinals of the state, compared by position
                // rather than by name.
                34, 48, 66, 67, 68, 69 -> true
                else -> false
            },
            chat = profile != null && userState == DateEventType.CHAT,
            user = profile,
            onMenuClicked = remember(navActions) { { navActions.openConversation() } },
            onMenuPressed = remember(showMenu) { { showMenu.value = true } },
            onReportProfile = remember(navActions) {
                { title: String, identityUUID: String -> navActions.reportProfile(title, identityUUID, 1) }
            },
            onKeyboardAll = remember(showHeader) { ClearStateAction(showHeader) }
        )
    }
}
