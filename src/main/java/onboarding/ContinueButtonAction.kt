/*
 * Handles the setup Continue button by saving the profile held in the shared Ref, choosing the
 * save by the current pager page. Pages 1–2 save base profile data, pages 3 and 5–13 save profile
 * settings, page 18 finishes the flow through onNext, and every other page clears the cache and
 * advances.
 */
package onboarding

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.launch

/**
 * Saves the data of the current page and moves on, or finishes the setup on the last page.
 */
class ContinueButtonAction(
    private val pagerState: PagerState,
    private val loggedInUserViewModel: io.pellario.tbc.viewmodel.LoggedInUserViewModel?,
    private val userProfileRef: kotlin.jvm.internal.Ref.ObjectRef<io.pellario.tbc.model.UserProfile?>,
    private val onNext: () -> Unit,
    private val analyticsViewModel: io.pellario.tbc.viewmodel.AnalyticsViewModel?,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val progressState: MutableTransitionState<Float>
) : () -> Unit {
    override fun invoke() {
        when (pagerState.currentPage) {
            // A first name that is empty or still "My Name" is not saved.
            1, 2 -> {
                val profile = userProfileRef.element
                if (profile != null && profile.firstName.isNotEmpty()
                    && profile.firstName != "My Name") {
                    loggedInUserViewModel?.updateBaseProfile(profile)
                }
            }
            3,5,6,7,8,9,10,11,12,13 -> {
                val profile = userProfileRef.element
                if (profile != null) {
                    loggedInUserViewModel?.updateProfileSettings(profile, false)
                }
            }
            // On the last page the view model is marked as refreshing and the profile is reported
            // to analytics before control passes to onNext.
            18 -> {
                loggedInUserViewModel?.isRefreshing?.value = true
                loggedInUserViewModel?.clearCache()
                val profile = userProfileRef.element
                if (profile != null) {
                    analyticsViewModel?.trackUserProfile(profile)
                }
                onNext()
            }
            else -> {
                loggedInUserViewModel?.clearCache()
                // Only this branch moves the pager; with 19 pages, leaving page 0 sets the
                // progress target to 1/20.
                scope.launch {
                    ScrollToNextPage(progressState, pagerState, 19).invoke()
                }
            }
        }
    }
}
