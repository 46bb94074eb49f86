package io.pellario.tbc.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.SyncStatus
import events.ProfileVisibilityUpdatedEvent
import app.models.ServiceResult
import app.repository.FacebookRepository
import app.repository.FirebaseRepository
import app.repository.PaymentRepository
import app.repository.UserRepository
import app.utils.LogUtils
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.UserProfile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * This view model holds the state of the logged in user with access to the user profile API.
 **/
@Stable
class LoggedInUserViewModel(
    private val facebookRepository: FacebookRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val firebaseRepository: FirebaseRepository,
) : ViewModel() {

    /**
     * Null until checkAuthentication has decided; then true or false, written on whichever
     * instance was passed to that call.
     */
    var isAuthenticated by mutableStateOf<Boolean?>(null)
        private set

    /**
     * All state is read from and written to loggedInUserViewModel, which need not be this
     * instance; the outer coroutine runs in this instance's scope.
     */
    fun checkAuthentication(
        identityProvider: OAuthIdentityProvider,
        loggedInUserViewModel: LoggedInUserViewModel,
        loggedInUserUUID: String,
    ) {
        if (identityProvider == OAuthIdentityProvider.FACEBOOK) {
            // Check Facebook Authentication
            viewModelScope.launch {
                // An empty UUID counts as logged out without asking the Facebook repository.
                if (loggedInUserUUID.isEmpty()) {
                    Timber.i("checkAuthentication(): Facebook User is not authenticated")
                    loggedInUserViewModel.isAuthenticated = false
                } else if (loggedInUserViewModel.facebookRepository.isAccessTokenValid()) {
                    Timber.d("checkAuthentication(): Facebook Access Token is still valid")
                    // Runs in the passed instance's scope, so clearing that view model cancels the
                    // profile load and the token refresh.
                    loggedInUserViewModel.viewModelScope.launch {
                        Timber.i("checkAuthentication(): Facebook getOrCreateProfile()")
                        getOrCreateProfileInternal(
                            identityProvider,
                            loggedInUserViewModel,
                            loggedInUserUUID
                        )
                        // With no profile, isAuthenticated keeps its previous value, which may
                        // still be null, and the token refresh is skipped.
                        if (loggedInUserViewModel.userProfile == null) {
                            return@launch
                        } else {
                            Timber.i("checkAuthentication(): Facebook User is authenticated")
                            loggedInUserViewModel.isAuthenticated = true
                        }

                        // The token refresh happens only once the user is marked authenticated, 3
                        // s after that.
                        delay(3000)

                        Timber.d("checkAuthentication(): Triggering refresh to keep Facebook Access Token valid")
                        loggedInUserViewModel.facebookRepository.refreshAccessToken()
                    }
                } else {
                    Timber.i("checkAuthentication(): Facebook User is not authenticated")
                    loggedInUserViewModel.isAuthenticated = false
                }
            }
        } else {
            // Check Firebase Authentication
            viewModelScope.launch {
                // FirebaseAuth must use the same tenant ID as the user logging in.
                val firebaseUserTenantID: String? =
                    loggedInUserViewModel.firebaseRepository.auth.currentUser?.tenantId
                // The Firebase user's tenant ID must match the UUID exactly; a null or empty
                // tenant ID counts as logged out.
                if (firebaseUserTenantID.isNullOrEmpty() || firebaseUserTenantID != loggedInUserUUID) {
                    Timber.i("checkAuthentication(): Firebase User is not authenticated")
                    loggedInUserViewModel.isAuthenticated = false
                    return@launch
                } else {
                    LogUtils.debug(TAG, "checkAuthentication(): Firebase Auth User is still valid")

                    LogUtils.info(TAG, "checkAuthentication(): Firebase getOrCreateProfile()")
                    getOrCreateProfileInternal(
                        identityProvider,
                        loggedInUserViewModel,
                        loggedInUserUUID
                    )
                    if (loggedInUserViewModel.userProfile == null) {
                        return@launch
                    } else {
                        Timber.i("checkAuthentication(): Firebase User is authenticated")
                        loggedInUserViewModel.isAuthenticated = true
                    }

                    // Runs 5 s after authentication; if the token refresh fails, the user is
                    // logged out.
                    delay(5000)
                    Timber.d("checkAuthentication() Triggering refresh to keep Firebase Auth Token valid")
                    if (!loggedInUserViewModel.firebaseRepository.refreshAuthToken()) {
                        Timber.tag(TAG).e("checkAuthentication() Firebase Auth session is invalid. Logging out user.")
                        loggedInUserViewModel.logoutUser()
                    }
                }
            }
        }
    }

    /**
     * The visibility update is sent only after the extended-profile update succeeds, so
     * userProfile may end up holding either result.
     */
    fun updateExtendedProfileAndVisibility(profile: UserProfile, notifyVisibilityChanged: Boolean) {
        viewModelScope.launch {
            extendedProfileUpdateStatus = SyncStatus.IN_PROGRESS
            val extendedProfileResult = userRepository.updateExtendedProfile(profile)
            if (extendedProfileResult is ServiceResult.Success) {
                userProfile = extendedProfileResult.data
                val visibilityResult = userRepository.updateProfileVisibility(profile)
                if (visibilityResult is ServiceResult.Success) {
                    userProfile = visibilityResult.data
                    extendedProfileUpdateStatus = SyncStatus.SUCCESSFUL
                    // The event is posted only when both updates succeeded and the caller asked
                    // for it.
                    if (notifyVisibilityChanged) {
                        EventBus.getDefault().post(ProfileVisibilityUpdatedEvent())
                    }
                }
            } else {
                extendedProfileUpdateStatus = SyncStatus.FAILED
            }

            // Keep the final status visible briefly before resetting it
            delay(300)
            extendedProfileUpdateStatus = SyncStatus.NOT_STARTED
        }
    }

    /**
     * Updates the referral status for the user.
     *
     * It calls the payment repository to update the referral status.
     **/
    fun updateReferralStatus(
        referralStatus: ReferralStatus,
        profile: UserProfile,
        loggedInUserViewModel: LoggedInUserViewModel,
    ) {
        viewModelScope.launch {
            // This changes the caller's ReferralStatus object before it is sent.
            referralStatus.referredFirstName = profile.firstName
            // Uses the passed instance's repository; the result is not checked.
            loggedInUserViewModel.paymentRepository.updateReferralStatus(profile.uuid, referralStatus)
        }
    }

    companion object {
        private const val TAG = "LoggedInUserViewModel"
    }
}
