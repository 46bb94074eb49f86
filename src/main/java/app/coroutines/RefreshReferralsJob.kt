/*
 * Fetches referral statuses for a referral code on the IO dispatcher. On success it stores the
 * list in the view model's blockState. Any other result is only logged and leaves blockState as it
 * was.
 */
package app.coroutines

import app.models.Success
import app.repository.referralStatusesFetch
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

class RefreshReferralsJob(private val viewModel: LoggedInUserViewModel, private val referralCode: String) {

    suspend fun run() {
        // referralStatusesFetch itself is called on the caller's thread; only the block it returns
        // runs on Dispatchers.IO.
        when (val result = withContext(Dispatchers.IO, referralStatusesFetch(viewModel.paymentRepository, referralCode))) {
            is Success -> {
                Logger2.tree.debug("refreshReferrals(): Loaded ${result.data.size} referrals")
                viewModel.blockState.value = result.data
            }
            else -> {
                Logger2.tag("LoggedInUserViewModel")
                Logger2.tree.error("refreshReferrals(): Failed to refresh referrals")
            }
        }
    }
}
