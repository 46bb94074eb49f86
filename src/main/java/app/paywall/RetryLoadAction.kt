/*
 * Retry handler for the token screen: for the profile's first identity it restarts loading,
 * refreshes tokens and referrals, and it also requests a referral code keyed by the profile uuid.
 */
package app.paywall

import androidx.lifecycle.viewModelScope
import app.coroutines.RefreshReferralsJob
import app.coroutines.refreshTokensTask
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.launch

class RetryLoadAction(
    private val userProfile: UserProfile?,
    private val isLoading: Boolean,
    private val tokensViewModel: TokensViewModel?,
    private val loggedInViewModel: LoggedInUserViewModel?
) :
    () -> Unit {
    override fun invoke() {
        // Without a first identity uuid nothing is reloaded, but the referral code request below
        // still runs.
        userProfile?.userIdentities?.firstOrNull()?.uuid?.let { user ->
            if (!isLoading) tokensViewModel?.startLoading(user)
            // Passes true where TokensView's first load passes false; each launch runs in its own
            // view model's scope.
            tokensViewModel?.let { it.viewModelScope.launch { refreshTokensTask(it, true, user) } }
            loggedInViewModel?.let { it.viewModelScope.launch { RefreshReferralsJob(it, user).run() } }
        }
        userProfile?.let { loggedInViewModel?.requestReferralCode(it.uuid) }
    }
}
