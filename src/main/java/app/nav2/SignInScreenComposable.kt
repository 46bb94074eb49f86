package app.nav2

import g4.NavBackStackEntry
import g4.NavController2
import n0.Composer
import onboarding.IntroPagerView
import t.NavAnimatedScope

class SignInScreenComposable(
    private val navController: NavController2,
) : Function4<NavAnimatedScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: NavAnimatedScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        // Hosts the intro pager with no changed-state bits. Closing it navigates to SignInView.
        IntroPagerView(onClose = RegisterSignInRoute(navController), composer = p3, changed = 0)
    }
}
