/*
 * Token balance screen. It reads loading, error, tier, token and referral state from the view
 * models. When the profile becomes available it starts a token and referral refresh, logs the view
 * and requests a referral code. It then shows a loading indicator, the referral content or an
 * error view with a retry. RetryLoadAction repeats the same refresh work, adding a startLoading
 * call and passing true instead of false to refreshTokensTask. If a view model is missing, the
 * screen falls back to loading true, the standard tier and no error.
 */
package app.paywall

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.coroutines.AccountTier
import app.coroutines.RefreshReferralsJob
import app.coroutines.refreshTokensTask
import app.topbar.MessageDialog as ErrorView
import app.topbar.AlphaFade as LoadingIndicator
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.R
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.launch

@Composable
fun TokensView(
    analyticsViewModel: AnalyticsViewModel?,
    loggedInViewModel: LoggedInUserViewModel?,
    tokensViewModel: TokensViewModel?,
    tag: PaywallNavigation?,
) {
    val context = LocalContext.current

    val userProfile: UserProfile? = loggedInViewModel?.getUserProfile()

    // With no tokens view model the screen counts as loading with no balance, so it shows the
    // loading indicator.
    val isLoading = tokensViewModel?.isLoading ?: true
    val accountTier = tokensViewModel?.getAccountTier() ?: AccountTier.STANDARD
    // Only PREMIUM counts as unlimited; any other tier, including the STANDARD fallback, does not.
    val unlimited = accountTier == AccountTier.PREMIUM
    val loadFailed = tokensViewModel?.hasError?.value ?: false
    val tokensState = tokensViewModel?.dateTokens?.value

    // Free and paid tokens are added together, so 2 free and 5 paid gives 7; the value stays null
    // until token data arrives.
    val tokenCount: Int? = tokensState?.let { it.freeTokens + it.paidTokens }

    val referralStatus: List<ReferralStatus>? = loggedInViewModel?.blockState?.value

    // Keyed on userProfile, so the refresh runs again when the profile instance changes, not on
    // every recomposition.
    LaunchedEffect(userProfile) {
        userProfile?.userIdentities?.firstOrNull()?.uuid?.let { user ->
            tokensViewModel?.let { it.viewModelScope.launch { refreshTokensTask(it, false, user) } }
            loggedInViewModel?.let { it.viewModelScope.launch { RefreshReferralsJob(it, user).run() } }
            analyticsViewModel?.trackEvent("Viewed Token Balance", null)
        }
        userProfile?.let {
            loggedInViewModel?.requestReferralCode(it.uuid)
        }
    }

    // With no navigation object the close button gets EmptyAction2, which does nothing.
    Scaffold(
        topBar = {
            topAppBar(
                title = stringResource(R.string.TOKENS_TITLE),
                navButtonType = NavigationIcon.CLOSE,
                navButtonAction = tag?.backAction ?: EmptyAction2
            )
        }
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isLoading && !loadFailed) {
                // A known balance goes straight to the referral content, and a null count shows
                // the indicator.
                if (tokenCount == null) {
                    // Token balance not known yet: show a spinner
                    Spacer(Modifier.weight(1f))
                    LoadingIndicator(
                        Modifier
                            .size(50.dp)
                            .padding(4.dp),
                        strokeWidth = 2.dp,
                        visible = true
                    )
                    // Weights 1 and 2.75 place the indicator above center, about 27% of the free
                    // height down (1 of 3.75).
                    Spacer(Modifier.weight(2.75f))
                } else {
                    // ReferralStatusContent runs inside a scope that exposes the available size
                    // constraints.
                    BoxWithConstraints {
                        ReferralStatusContent(unlimited, referralStatus, tokenCount, analyticsViewModel, tag, loggedInViewModel, userProfile)
                    }
                }
            } else {
                // The retry captures the isLoading value read in this composition.
                ErrorView(
                    message = stringResource(R.string.TOKENS_LOAD_FAILURE),
                    confirmText = context.getString(R.string.TRY_AGAIN),
                    onConfirm = RetryLoadAction(userProfile, isLoading, tokensViewModel, loggedInViewModel)
                )
            }
        }
    }
}
