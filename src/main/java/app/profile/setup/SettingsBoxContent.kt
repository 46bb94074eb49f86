/*
 * Fills the available space with a lazy list whose rows are centred horizontally. It passes the
 * box's measured maxWidth, with every other argument unchanged, to SettingsListContent, which
 * supplies the list's content.
 */
package app.profile.setup

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel

/**
 * Must be called from a BoxWithConstraints content block, because maxWidth is read from that
 * scope. The list content lambda is built anew on each call.
 */
@Composable
fun BoxWithConstraintsScope.SettingsBoxContent(
    status: ProfileSetupStatus,
    progress: Int,
    userViewModel: LoggedInUserViewModel?,
    listener: SettingsNavActions?,
    profile: UserProfile?,
    mediaViewModel: LoggedInUserMediaViewModel?,
    notificationViewModel: NotificationViewModel?,
    city: EventCity?,
    country: EventCountry?,
) {
            // Every size in SettingsItemContent is derived from this width.
            val width = maxWidth
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = SettingsListContent(
                    status = status,
                    progress = progress,
                    width = width,
                    userViewModel = userViewModel,
                    listener = listener,
                    profile = profile,
                    mediaViewModel = mediaViewModel,
                    notificationViewModel = notificationViewModel,
                    city = city,
                    country = country,
                ),
            )
}
