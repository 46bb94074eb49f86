/*
 * Writes an email and waitlist UUID onto the first identity of the logged-in user's profile, saves
 * that identity through the repository, and reports progress in viewModel.profileUpdateState. The
 * state goes from IN_PROGRESS to FAILED or SUCCESSFUL, and then, after a short delay, back to
 * NOT_STARTED. On a failed save, the edited identity is rolled back. On a successful save, the
 * profile is fetched again and replaces the cached one. With no profile or no identity, nothing is
 * written and the state only moves from IN_PROGRESS to NOT_STARTED.
 */
package app.coroutines

import logging.Logger
import app.models.Success
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.time.LocalDateTime
import kotlinx.coroutines.delay

suspend fun JoinWaitlistCoroutine(viewModel: LoggedInUserViewModel, email: String, waitlistUUID: String) {
    viewModel.profileUpdateState.value = LoadStatus.IN_PROGRESS

    viewModel.getUserProfile()?.also { userProfile ->
        userProfile.userIdentities.firstOrNull()?.also { providerIdentity ->
            val originalEmail = providerIdentity.providerEmail
            // These originals are read before any field changes, so the rollback below can restore
            // the exact prior values, nulls included.
            val originalWaitlistUUID = providerIdentity.waitlistUUID
            val originalConsentDate = providerIdentity.marketingConsentDate
            // The email is stored in providerEmail; an empty value clears the field to null
            // instead of storing an empty string.
            if (email.isNotEmpty()) {
                providerIdentity.providerEmail = email
                // The consent date is stamped only when a non-empty email is given. With an empty
                // email the old consent date is kept while the email is cleared.
                providerIdentity.marketingConsentDate = LocalDateTime.now()
            } else {
                providerIdentity.providerEmail = null
            }

            if (waitlistUUID.isNotEmpty()) {
                providerIdentity.waitlistUUID = waitlistUUID
            } else {
                providerIdentity.waitlistUUID = null
            }

            // The identity was edited in place, so on failure the email, the waitlist UUID and the
            // consent date are restored from the saved originals.
            val updateProfileResult = viewModel.userRepository.updateIdentity(providerIdentity)
            if (updateProfileResult !is Success) {
                Logger.tag("LoggedInUserViewModel")
                Logger.tree.error("joinWaitlist() Failed to join waitlist for loggedInUserProfile")
                // Rollback update values
                providerIdentity.providerEmail = originalEmail
                providerIdentity.waitlistUUID = originalWaitlistUUID
                providerIdentity.marketingConsentDate = originalConsentDate
                viewModel.profileUpdateState.value = LoadStatus.FAILED
            } else {
                // Only reached after a Success, so the cached profile is replaced only with data
                // re-read from the repository.
                val updatedProfileResult = viewModel.userRepository.getProfile(
                    providerIdentity.provider,
                    providerIdentity.providerUserId,
                    false
                )
                if (updatedProfileResult is Success) {
                    viewModel.setUserProfile(updatedProfileResult.data)
                    viewModel.profileUpdateState.value = LoadStatus.SUCCESSFUL
                } else {
                    Logger.tree.info("joinWaitlist() Failed to load updated loggedInUserProfile.")
                    viewModel.profileUpdateState.value = LoadStatus.FAILED
                }
            }
        }
    }

    // Holds the FAILED or SUCCESSFUL value for 300 ms before the reset, so observers of
    // profileUpdateState get a chance to see the result.
    delay(300)
    viewModel.profileUpdateState.value = LoadStatus.NOT_STARTED
}
