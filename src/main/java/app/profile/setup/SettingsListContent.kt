package app.profile.setup

import a0.p0_2
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import kg.n_2

/**
 * Adds the settings page to a lazy list, passing every constructor value through unchanged to
 * SettingsItemContent.
 */
class SettingsListContent(
    val status: ProfileSetupStatus,
    val progress: Int,
    val width: Float,
    val userViewModel: LoggedInUserViewModel,
    val listener: SettingsNavActions,
    val profile: UserProfile,
    val mediaViewModel: LoggedInUserMediaViewModel,
    val reserved: Int,
    val notificationViewModel: NotificationViewModel?,
    val city: EventCity?,
    val country: EventCountry?,
) : kotlin.jvm.internal.l_2<n_2>(1), wg.l_2<p0_2, n_2> {
    /**
     * Each call adds a single entry that holds the whole page, not one entry per row. The width it
     * passes on was already measured by the caller.
     */
    override fun invoke(lazyListScope: p0_2): n_2 {
        lazyListScope.a(
            null,
            null,
            u0.b_2.c(
                -392454822,
                SettingsItemContent(
                    status = status,
                    progress = progress,
                    width = width,
                    userViewModel = userViewModel,
                    listener = listener,
                    profile = profile,
                    mediaViewModel = mediaViewModel,
                    reserved = reserved,
                    notificationViewModel = notificationViewModel,
                    city = city,
                    country = country,
                ),
                true,
            ),
        )
        return n_2.a
    }
}
