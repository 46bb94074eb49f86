package app.nav2

import android.app.Activity
import g4.NavBackStackEntry
import g4.NavController2
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import n0.Composer
import onboarding.InitialSetupPagerView
import t.NavAnimatedScope

class MainScreenComposable(
    private val activity: Activity,
    private val analyticsViewModel: AnalyticsViewModel,
    private val loggedInUserViewModel: LoggedInUserViewModel,
    private val onboardingViewModel: OnboardingViewModel,
    private val notificationViewModel: NotificationViewModel,
    private val flags: Int,
    private val flags2: Int,
    private val navController: NavController2,
    private val userViewModel: UserViewModel,
    private val connectionsViewModel: ConnectionsViewModel,
    private val isLoggedIn: Boolean,
    private val messengerViewModel: MessengerViewModel,
) : Function4<NavAnimatedScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: NavAnimatedScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        // 48 is SOFT_INPUT_ADJUST_NOTHING, so the window neither resizes nor pans for the
        // keyboard. It is reapplied on every composition.
        activity.window.setSoftInputMode(48)
        // changed1 takes flags bits 7..9 into bits 1..3, flags2 bits 1..3 into bits 4..6, and
        // keeps flags2 bits 10..12. It always sets 0x8, 0x40, 0x200 and 0x1000. For example, flags
        // = 0x80 and flags2 = 0 give 0x124A.
        InitialSetupPagerView(analyticsViewModel = analyticsViewModel, loggedInUserViewModel = loggedInUserViewModel, onboardingViewModel = onboardingViewModel, notificationViewModel = notificationViewModel, onClose = ConnectionsSetup(loggedInUserViewModel, navController, userViewModel, connectionsViewModel, isLoggedIn, analyticsViewModel, messengerViewModel), composer = p3, changed1 = (flags shr 6 and 0xe) or 8 or 0x40 or (flags2 shl 3 and 0x70) or 0x200 or 0x1000 or (flags2 and 0x1c00))
    }
}
