package app.nav2

import app.coroutines.LoadState
import g4.NavBackStackEntry
import g4.NavController2
import io.pellario.tbc.viewmodel.FacebookViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import n0.Composer
import signin.NavigationActions
import signin.SignInView
import t.NavAnimatedScope
import kotlin.jvm.internal.Ref.BooleanRef

class SignInRouteComposable(
    private val facebookViewModel: FacebookViewModel,
    private val loggedInUserViewModel: LoggedInUserViewModel,
    private val introShown: BooleanRef,
    private val staticDataViewModel: StaticDataViewModel,
    private val flags: Int,
    private val onboardingCallback: NavigationActions,
    private val navController: NavController2,
) : Function4<NavAnimatedScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: NavAnimatedScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        // showInitiateLogin is true while Facebook authentication or the auth state load is in
        // progress. changed1 moves bits 1..3 of flags to bits 22..24 and always sets 0x1000000 and
        // 0x8000000. For example, flags = 0x6 gives 0xC00000, and the result is 0x9C00000.
        SignInView(loginWithFacebook = FacebookLoginAction(facebookViewModel), onboardingAction = InvokeOnboardingCallback(onboardingCallback), showInitiateLogin = facebookViewModel.isAuthenticating.value || loggedInUserViewModel.authState.value == LoadState.LOADING, isIntroPagerClosed = introShown.element, introPagerOnClose = IntroPagerSetup(introShown, navController), isBanned = loggedInUserViewModel._logoutStatus.value, resetSignIn = ResetSignInFlag(loggedInUserViewModel), loggedInUserViewModel = loggedInUserViewModel, staticDataViewModel = staticDataViewModel, composer = p3, changed1 = (flags shl 21 and 0x1c00000) or 0x1000000 or 0x8000000)
    }
}
