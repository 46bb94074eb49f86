/*
 * Wraps the pause row in a Surface whose background comes from the theme's colour resolver, and
 * passes every constructor value on to PauseSectionContent unchanged.
 */
package app.account

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import ui.theme.ThemeColors.resolveColor as surfaceColor

class PauseSectionHost(
    val availableWidth: Float,
    val pausedState: MutableState<Boolean>,
    val userProfile: UserProfile?,
    val analyticsViewModel: AnalyticsViewModel?,
    val loggedInUserViewModel: LoggedInUserViewModel
) {
    @Composable
    fun Content() {
        Surface(
            color = surfaceColor(36, false)
        ) {
            // The content is built again on every recomposition of this Surface, so it always sees
            // the host's current values.
            PauseSectionContent(availableWidth, pausedState, userProfile, analyticsViewModel, loggedInUserViewModel).Content()
        }
    }
}
