/*
 * Records a referral code against a referrer tag through the payment repository and reports
 * progress through referralCodeRequestState. The state moves to IN_PROGRESS, then to NOT_FOUND,
 * FAILED or SUCCESSFUL, and returns to NOT_STARTED after 300 ms. On success the created status is
 * stored in loadedReferralStatus and the referral load state is set to LOADED.
 */
package app.coroutines

import app.error.NotFoundException
import io.pellario.tbc.model.template.ReferralStatusTemplate
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.models.Failure
import app.models.Success
import app.repository.createReferralStatus

internal suspend fun LoggedInUserViewModel.CreateReferralStatusCoroutine(
    referrerTag: String,
    referralCode: String,
) {

    // Set before any work so observers can show progress while the repository call runs.
    referralCodeRequestState.value = LookupStatus.IN_PROGRESS
    val referralStatusTemplate = ReferralStatusTemplate(
        referredProfileUUID = referrerTag,
        referralCode = referralCode
    )
    // Only the repository call runs on the IO dispatcher; the state writes around it stay on the
    // caller's context.
    val result = withContext(Dispatchers.IO) {
        paymentRepository.createReferralStatus(
            statusTemplate = referralStatusTemplate
        )
    }
    when (result) {
        is Failure -> {
            // Only a NotFoundException maps to NOT_FOUND; every other error becomes FAILED.
            referralCodeRequestState.value = if (result.error is NotFoundException) {
                Timber.d("createReferralStatus(): Referral Code not found.")
                LookupStatus.NOT_FOUND
            } else {
                Timber.d("createReferralStatus(): Failed to create ReferralStatus.")
                LookupStatus.FAILED
            }
        }
        is Success -> {
            Timber.d("createReferralStatus(): ReferralStatus created.")
            // The data is stored before the state turns SUCCESSFUL, so anything reacting to
            // SUCCESSFUL already finds loadedReferralStatus filled.
            loadedReferralStatus.value = result.data
            setReferralLoadState(LoadState2.LOADED)
            referralCodeRequestState.value = LookupStatus.SUCCESSFUL
        }
    }
    // The outcome stays visible for 300 ms. If the coroutine is cancelled during this delay, the
    // reset below does not run.
    delay(300)
    // Reset requestState to NOT_STARTED
    referralCodeRequestState.value = LookupStatus.NOT_STARTED
}
