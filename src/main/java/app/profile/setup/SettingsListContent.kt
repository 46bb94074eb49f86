/*
 * Turns the settings screen's inputs into the content lambda that LazyColumn runs. That lambda
 * registers exactly one item, so the whole page scrolls as a single list entry rather than as
 * separate rows.
 */
package app.profile.setup

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel

/**
 * Adds the settings page to a lazy list, passing every value through unchanged to
 * SettingsItemContent.
 */
fun SettingsListContent(
    status: ProfileSetupStatus,
    progress: Int,
    width: Dp,
    userViewModel: LoggedInUserViewModel?,
    listener: SettingsNavActions?,
    profile: UserProfile?,
    mediaViewModel: LoggedInUserMediaViewModel?,
    notificationViewModel: NotificationViewModel?,
    city: EventCity?,
    country: EventCountry?,
): LazyListScope.() -> Unit = {
        item {
                // status and progress choose, inside SettingsItemContent, whether the percentage
                // header shows and how full the ring is. city and country pick the location row's
                // text.
                SettingsItemContent(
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
                )
        }
}
