/*
 * Report callback for a like. It records a "Reported Like" analytics event carrying the uuid of
 * likesViewModel's current profile, or an empty string. It then starts BlockLikeContinuation with
 * the reason picked from the options, the user's details, and the uuid of the profile given to the
 * constructor.
 */
package app.navigation4

import app.coroutines.BlockLikeContinuation
import androidx.lifecycle.viewModelScope
import app.models.Options
import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Logs the report of a like and blocks the reported profile for the given reason.
 */
class ReportLikeAction(
  private val likesViewModel: LikesViewModel,
  private val analyticsViewModel: AnalyticsViewModel,
  private val profile: UserProfile
) : Function2<Options, String, Unit> {
  override fun invoke(selectedOption: Options, details: String) {
    val properties = JSONObject()
    // This uuid comes from the view model's profiles, not from the constructor's profile.
    properties.put("profileUUID", likesViewModel.profiles.value?.uuid ?: "")
    analyticsViewModel.trackEvent("Reported Like", properties)
    val loggedInUserProfileUUID = profile.uuid
    // The selected index picks the reason. The as cast throws ClassCastException if that entry is
    // not a BlockedIdentityReason.
    val reason = selectedOption.options[selectedOption.selected] as BlockedIdentityReason
    // invoke returns before blocking completes, and the work is cancelled when the view model's
    // scope ends.
    likesViewModel.viewModelScope.launch {
      BlockLikeContinuation(likesViewModel, loggedInUserProfileUUID, reason, details).run()
    }
  }
}
