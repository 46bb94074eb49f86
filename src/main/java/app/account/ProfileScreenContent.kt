/*
 * Lays out the profile section inside a width-aware box. It converts the box constraints and the
 * current density into an available width, then shows a card titled with the PROFILE string. The
 * card's content is PauseSectionHost, which receives that width together with the visibility
 * state, the profile and both view models.
 */
package app.account

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import b5.a_2
import app.topbar.TitleCard as SectionCard
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
private fun ProfileScreenContent(
    loggedIn: Boolean,
    visibleState: MutableState<Boolean>,
    profile: UserProfile,
    analyticsViewModel: AnalyticsViewModel,
    loggedInUserViewModel: LoggedInUserViewModel
) {
    BoxWithConstraints {
        // The result depends on the BoxWithConstraints scope and the density, so it is recomputed
        // whenever the box constraints or the density change.
        val availableWidth = a_2.d(
            this,
            LocalDensity.current
        )

        // The loggedIn flag goes straight to the card. The other arguments go only to
        // PauseSectionHost.
        SectionCard(
            title = stringResource(R.string.PROFILE),
            loggedIn = loggedIn,
            content = {
                PauseSectionHost(
                    availableWidth = availableWidth,
                    visibleState = visibleState,
                    profile = profile,
                    analyticsViewModel = analyticsViewModel,
                    loggedInUserViewModel = loggedInUserViewModel
                )
            })
    }
}
