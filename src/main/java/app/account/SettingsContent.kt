/*
 * Lays out the whole account settings page as a vertical run of sections: the pause row, then
 * notifications, membership, email, promo codes, feedback and legal cards, then the logout and
 * delete-account buttons. Each section gets only the values it needs from the constructor. Clicks
 * are handled by the small action classes in this package. The pause row and the email section
 * depend on loggedInUserViewModel: without it, the pause row is skipped and the email identity is
 * null.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import app.topbar.TitleCard
import app.ui.controls.ClickableButton
import app.coroutines.TaskStatus

class SettingsContent(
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
) {
    @Composable
    fun Content() {
        // The constraints scope supplies maxWidth, which is passed on as a raw dp Float. The pause
        // row uses it to cap the width of its explanation text.
        BoxWithConstraints {
            loggedInUserViewModel?.let { PauseSectionHost(maxWidth.value, pausedState, userProfile, analyticsViewModel, it).Content() }
        }

        TitleCard(
            title = stringResource(R.string.NOTIFICATIONS),
            menu = if (!notificationsEnabled) SettingsLambdas.notificationsWarningLambda else null
        ) {
            PushNotificationsToggle(context, notificationsEnabled)
        }

        TitleCard(
            title = stringResource(R.string.MEMBERSHIP)
        ) {
            // A missing subscription status is treated as NOT_STARTED, so the section always
            // receives a non-null status.
            SubscriptionSection(hasMembership, subscriptionState ?: TaskStatus.NOT_STARTED, analyticsViewModel, tokensViewModel, context, navigationCallbacks)
        }

        val emailTitle = stringResource(R.string.EMAIL)
        val addEmailText = stringResource(R.string.ADD_EMAIL)
        // The email comes from the view model's current profile rather than the userProfile
        // parameter. It is the first identity, or null when the list is empty or anything along
        // the chain is null.
        val identity = loggedInUserViewModel?.getUserProfile()?.userIdentities?.firstOrNull()
        TitleCard(
            title = emailTitle
        ) {
            EmailSectionContent(identity, addEmailText, navigationCallbacks, promoIndex).Content()
        }

        TitleCard(
            title = stringResource(R.string.PROMO_CODES)
        ) {
            PromoCodesSectionContent(navigationCallbacks, promoIndex).Content()
        }

        TitleCard(
            title = stringResource(R.string.FEEDBACK)
        ) {
            SupportActionsContent(context)
        }

        // The URI handler is read here from the composition and then handed to the legal section.
        val uriHandler = LocalUriHandler.current
        TitleCard(
            title = stringResource(R.string.LEGAL)
        ) {
            AccountSettingsContent(navigationCallbacks, uriHandler)
        }

        Spacer(Modifier.height(40.dp))
        // The logout action is rebuilt on every recomposition from the current view models, any of
        // which may be null.
        Button(
            onClick = LogoutAction(onboardingViewModel, connectionsViewModel, analyticsViewModel, loggedInUserViewModel),
            modifier = Modifier.height(50.dp),
            content = SettingsLambdas.logoutButtonLambda
        )
        Spacer(Modifier.height(16.dp))

        Box {
            ClickableButton(
                modifier = Modifier.height(50.dp),
                onClick = remember(navigationCallbacks) { InvokeCallbackAction(navigationCallbacks) },
                content = SettingsLambdas.deleteAccountLambda
            )
        }
        Spacer(Modifier.height(40.dp))
    }
}
