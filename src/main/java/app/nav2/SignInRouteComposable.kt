package app.nav2

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.coroutines.LoadState
import io.pellario.tbc.viewmodel.FacebookViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import signin.NavigationActions
import signin.SignInView
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * stateHolder is the shared flag that records whether the intro pager has been shown. pagerIndex
 * carried the compiled caller's change bits only; plain Compose has no use for it.
 */
@Composable
fun SignInRouteComposable(
    fb: FacebookViewModel,
    loggedInUserViewModel: LoggedInUserViewModel,
    stateHolder: BooleanRef,
    staticDataViewModel: StaticDataViewModel,
    pagerIndex: Int,
    navActions: NavigationActions,
    navController: NavController,
) {
        // isLoading is true while Facebook authentication or the auth state load is in
        // progress.
        SignInView(loginWithFacebook = FacebookLoginAction(fb), loginWithPhoneNumber = InvokeOnboardingCallback(navActions), isLoading = fb.isAuthenticating.value || loggedInUserViewModel.authState.value == LoadState.LOADING, hasSeenIntroduction = stateHolder.element, showIntroductionAction = IntroPagerSetup(stateHolder, navController), showBannedAlert = loggedInUserViewModel.isBanned.value, bannedAlertDismissed = ResetSignInFlag(loggedInUserViewModel), loggedInUserViewModel = loggedInUserViewModel, staticDataViewModel = staticDataViewModel)
}
