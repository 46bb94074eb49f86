/*
 * Callable for a multi-step pager's next action that branches on the current page index. It does
 * nothing while either the lookup or the sync status is IN_PROGRESS. Otherwise, early pages scroll
 * or call onNext, and later pages pass the shared profile, email or birth date to the view model.
 * Pages with no branch, such as 3, do nothing.
 */
package onboarding

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.coroutines.UpdateEmailContinuation
import app.coroutines.SyncStatus
import app.coroutines.LookupStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.time.LocalDateTime

@OptIn(ExperimentalFoundationApi::class)
class PagerNextAction(
    private val loadState: LookupStatus,
    private val submitState: SyncStatus,
    private val pagerState: PagerState,
    private val onNext: () -> Unit,
    private val profileRef: Ref.ObjectRef<UserProfile?>,
    private val viewModel: LoggedInUserViewModel?,
    private val emailValid: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val animatable: MutableTransitionState<Float>,
    private val emailState: MutableState<String>,
    private val birthDateState: MutableState<LocalDateTime>
) : () -> Unit {
    override fun invoke() {
        // Both statuses are stored as values when the action is built, so a new instance is needed
        // to react to newer statuses.
        if (loadState != LookupStatus.IN_PROGRESS) {
            if (submitState != SyncStatus.IN_PROGRESS) {
                when (pagerState.currentPage) {
                    // Page 0 scrolls forward, passing true as the last argument when the email
                    // state is invalid.
                    0 -> scrollToNextPage(scope, pagerState, animatable, 8, !emailValid.value)
                    1 -> onNext()
                    2 -> {
                        // Nothing happens if the ref holds null or viewModel is null.
                        profileRef.element?.let { profile ->
                            viewModel?.updateProfileSettings(profile, false)
                        }
                    }
                    // Pages 4 and 5 make the same updatePreferences call.
                    4 -> {
                        profileRef.element?.let { profile ->
                            viewModel?.updatePreferences(profile)
                        }
                    }
                    5 -> {
                        profileRef.element?.let { profile ->
                            viewModel?.updatePreferences(profile)
                        }
                    }
                    6 -> {
                        viewModel?.let { vm ->
                            val email = emailState.value
                            val dob = birthDateState.value
                            // Launched in the view model's own scope rather than the stored scope.
                            // The email and date of birth are read once here, at the moment the
                            // action is invoked.
                            vm.viewModelScope.launch(block = UpdateEmailContinuation(vm, email, dob, null))
                        }
                    }
                    7 -> {
                        profileRef.element?.let { profile ->
                            profile.consent = NoYes.YES
                            viewModel?.updateBaseProfile(profile)
                        }
                    }
                }
            }
        }
    }
}
