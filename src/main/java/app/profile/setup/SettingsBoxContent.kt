package app.profile.setup

import androidx.compose.ui.platform.k1_2
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import kg.n_2
import app.functions.q
import z.l1_2
import z.o_2

/**
 * Measures the available width from the box scope. It hands that width, with the other values, to
 * the list that shows the settings page.
 */
class SettingsBoxContent(
    val status: ProfileSetupStatus,
    val progress: Int,
    val userViewModel: LoggedInUserViewModel,
    val listener: SettingsNavActions,
    val profile: UserProfile,
    val mediaViewModel: LoggedInUserMediaViewModel,
    val reserved: Int,
    val notificationViewModel: NotificationViewModel?,
    val city: EventCity?,
    val country: EventCountry?,
) : kotlin.jvm.internal.l_2<n_2>(3), q<o_2, n0.i_2, Int, n_2> {
    override fun invoke(boxScope: o_2, composer: n0.i_2, changed: Int): n_2 {
        // Mark the scope as changed unless the caller already knows its state
        var dirty = changed
        // When the bits under 0xe are all clear, the caller gave no state for boxScope, so it is
        // checked here. The result is 4 if composer.I reports true and 2 if not.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.I(boxScope)) 4 else 2)
        }
        // With 0x5b masked, only 18 (2 plus 16) can skip the body. That means boxScope was
        // reported unchanged and the other masked bits are clear, and even then composer.u() must
        // also return true.
        if ((dirty and 0x5b) == 18 && composer.u()) {
            composer.x()
        } else {
            // width depends on boxScope and the current density value. Every size in
            // SettingsItemContent is derived from this number.
            val width = b5.a_2.d(boxScope, composer.o<m2.c_2>(k1_2.e_4))
            a0.e_2.a(
                l1_2.d(y0.f.a_2.a),
                null,
                null,
                false,
                null,
                y0.a_2.a_3.k,
                null,
                false,
                SettingsListContent(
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
                composer,
                196614,
                222,
            )
        }
        return n_2.a
    }
}
