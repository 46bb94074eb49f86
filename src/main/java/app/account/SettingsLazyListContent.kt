/*
 * Adapts the settings page to a lazy list. It holds the same values SettingsContent needs and,
 * when invoked with a list scope, adds that content as one item. This lets it be passed directly
 * as the content block of a lazy column.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import app.coroutines.TaskStatus

/**
 * The parameters match SettingsContent's one for one and are forwarded by name without changes.
 */
class SettingsLazyListContent(
    val notificationsEnabled: Boolean,
    val loggedInUserViewModel: LoggedInUserViewModel?,
    val accountPaused: Boolean,
    val pausedState: MutableState<Boolean>,
    val userProfile: UserProfile?,
    val analyticsViewModel: AnalyticsViewModel?,
    val context: Context,
    val hasMembership: Boolean,
    val subscriptionState: TaskStatus?,
    val tokensViewModel: TokensViewModel?,
    val navigationCallbacks: AccountNavigation?,
    val promoIndex: Int,
    val onboardingViewModel: OnboardingViewModel?,
    val connectionsViewModel: ConnectionsViewModel?
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // The whole page is a single item. All sections are composed together when that item is
        // shown, not section by section as the user scrolls.
        listScope.item {
            SettingsContent(
                notificationsEnabled = notificationsEnabled,
                loggedInUserViewModel = loggedInUserViewModel,
                accountPaused = accountPaused,
                pausedState = pausedState,
                userProfile = userProfile,
                analyticsViewModel = analyticsViewModel,
                context = context,
                hasMembership = hasMembership,
                subscriptionState = subscriptionState,
                tokensViewModel = tokensViewModel,
                navigationCallbacks = navigationCallbacks,
                promoIndex = promoIndex,
                onboardingViewModel = onboardingViewModel,
                connectionsViewModel = connectionsViewModel
            ).Content()
        }
    }
}
