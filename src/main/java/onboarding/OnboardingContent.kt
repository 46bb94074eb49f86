/*
 * Renders the initial setup page for the profile held in a Ref.ObjectRef, wiring the page's
 * callbacks to the caller's states. Profile updates replace the ref's element in place, and a
 * permission request only launches while permission is not yet granted.
 */
package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.OnboardingViewModel
import java.time.LocalDateTime
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OnboardingContent(
    page: Int,
    profile: Ref.ObjectRef<UserProfile?>,
    viewModel: OnboardingViewModel,
    referralStatus: ReferralStatus,
    firstNameState: MutableState<String>,
    lastNameState: MutableState<String>,
    birthDateState: MutableState<LocalDateTime>,
    permissionState: PermissionState,
    grantedState: MutableState<Boolean>,
    requestedState: MutableState<Boolean>,
    onComplete: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        val userProfile = profile.element
        // With no profile in the ref, the column stays empty and none of the page callbacks exist.
        if (userProfile != null) {
            // Referral code updates are written to firstNameState, while the name from
            // onUpdateNameAndBirthDate goes to lastNameState together with the birth date.
            InitialSetupPageContent.renderInitialSetupPage(
                page = page,
                profile = userProfile,
                onboardingViewModel = viewModel,
                referralStatus = referralStatus,
                onUpdateReferralCode = { firstNameState.value = it },
                onUpdateProfile = { profile.element = it },
                onUpdateNameAndBirthDate = { name, birthDate ->
                    lastNameState.value = name
                    birthDateState.value = birthDate
                },
                permissionStatusGranted = grantedState.value,
                onRequestPermission = {
                    requestedState.value = true
                    if (!grantedState.value) {
                        // requestedState is set true even when permission is already granted, so
                        // it records that a request was asked for, not that a system dialog was
                        // shown.
                        permissionState.launchPermissionRequest()
                    }
                },
                onComplete = { onComplete() }
            )
        }
    }
}
