/*
 * Changes the logged-in user's email on their first identity, adjusts its marketing consent date,
 * saves it through the repository and reloads the profile. Status flows through
 * profileUpdateState: IN_PROGRESS, then SUCCESSFUL or FAILED, and after 300 ms NOT_STARTED. The
 * identity is edited in place before saving, so a failed save restores both old values.
 */
package app.coroutines

import logging.Logger2
import app.models.Success
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.time.LocalDateTime
import kotlinx.coroutines.delay

class UpdateEmailContinuation(
    val model: LoggedInUserViewModel,
    val email: String,
    val updateTime: LocalDateTime?
) {

    suspend fun run() {
        updateEmailAndReload()
        delay(300)
        model.profileUpdateState.value = LoadStatus.NOT_STARTED
    }

    private suspend fun updateEmailAndReload() {
        model.profileUpdateState.value = LoadStatus.IN_PROGRESS

        // With no profile or no identity it returns while the state is still IN_PROGRESS, until
        // run resets it.
        val loggedInUserProfile = model.getUserProfile() ?: return
        val loggedInUserIdentity = loggedInUserProfile.userIdentities.firstOrNull() ?: return

        val oldEmail = loggedInUserIdentity.providerEmail
        val oldMarketingConsentDate = loggedInUserIdentity.marketingConsentDate

        loggedInUserIdentity.providerEmail = email.ifEmpty { null }
        // Cases are tried in order. For example, a new email with a blank old email and a non-null
        // updateTime takes updateTime. A non-empty old email with an existing consent date and a
        // non-null updateTime keeps that date. A null updateTime clears it.
        loggedInUserIdentity.marketingConsentDate = when {
            email.isEmpty() -> null
            oldEmail?.isEmpty() == true && updateTime != null -> updateTime
            oldMarketingConsentDate == null && updateTime != null -> updateTime
            updateTime == null -> null
            else -> loggedInUserIdentity.marketingConsentDate
        }

        when (model.userRepository.updateIdentity(loggedInUserIdentity)) {
            is Success -> {
                val loadProfileResource = model.userRepository.getProfile(
                    loggedInUserIdentity.provider,
                    loggedInUserIdentity.providerUserId,
                    false
                )

                if (loadProfileResource is Success) {
                    model.setUserProfile(loadProfileResource.data)
                    model.profileUpdateState.value = LoadStatus.SUCCESSFUL
                } else {
                    Logger2.instance.debug("updateEmail() Failed to load updated loggedInUserProfile.")
                    model.profileUpdateState.value = LoadStatus.FAILED
                }
            }
            else -> {
                Logger2.tag("LoggedInUserViewModel")
                Logger2.instance.error("updateEmail() Failed to update email for loggedInUserProfile")

                // The email and the consent date are restored on the local identity.
                loggedInUserIdentity.providerEmail = oldEmail
                loggedInUserIdentity.marketingConsentDate = oldMarketingConsentDate
                model.profileUpdateState.value = LoadStatus.FAILED
            }
        }
    }

}
