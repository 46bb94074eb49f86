package io.pellario.tbc

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.chat.screens.LikesNavigation
import app.connection.ui.DatesNavigator
import app.di.RefreshTimerTask
import app.nav2.AppNavHostBuilder
import app.nav2.InvokeFifthCallback
import app.nav2.InvokeFirstCallback
import app.nav2.InvokeFourthCallback
import app.nav2.InvokeSecondCallback
import app.nav2.InvokeThirdCallback
import app.navigation.BottomNavigation
import app.navigation.ScreenNavigator
import app.profile.setup.SettingsNavActions
import app.messages.NavActions
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import signin.NavigationActions
import ui.connections.NavActions as ConnectionsNavigation
import kotlin.jvm.internal.Ref
import ui.theme.ChipComponent

/**
 * The root composable: the app's theme around one nav host, whose graph is AppNavHostBuilder. Every view model comes
 * from the activity's store, so the screens share the instances MainActivity holds. The host starts at LoginNav (at
 * ConnectionsView once a set-up profile is here); once the stored session is checked, a signed-in user moves on to the
 * connections (or, launched from a message notification, the conversations), an unfinished profile to the initial
 * set-up, and a signed-out user stays on, or returns to, sign-in. A profile is loaded once a sign-in or the stored session is accepted. The five signed-in tab
 * screens show BottomNavigation under the host, its handlers on one ScreenNavigator.
 */
@Composable
fun TBCApp(activity: MainActivity, loggedInUserMediaViewModel: LoggedInUserMediaViewModel) {
    val navController = rememberNavController()
    val loggedInUserViewModel = activity.loggedInUserViewModel
    val messengerViewModel = activity.messengerViewModel
    val navActions = remember(navController) { NavigationActions(navController) }
    val isAuthenticated = loggedInUserViewModel.isAuthenticated
    val userProfile = loggedInUserViewModel.getUserProfile()
    val isSetupComplete = userProfile?.initialSetup == NoYes.YES
    val screenNavigator = remember(navController) { ScreenNavigator(navController) }
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    val staticDataViewModel: StaticDataViewModel = viewModel()
    // The tabs and the location pickers pop up to the start, so once a set-up profile is here the start is the
    // connections, where sign-in lands (the host then starts again there); a sign-out keeps it.
    val startDestination = rememberSaveable { mutableStateOf("LoginNav") }
    if (isSetupComplete) startDestination.value = "ConnectionsView"

    val builder = AppNavHostBuilder(
        pagerIndex = 0,
        pageCount = 0,
        activity = activity,
        navController = navController,
        connectionsActions = remember(navController) { ConnectionsNavigation(navController) },
        datesNavigator = remember(navController) { DatesNavigator(navController) },
        likesNavActions = remember(navController) { LikesNavigation(navController) },
        conversationNavActions = remember(navController) { NavActions(navController) },
        settingsActions = remember(navController) { SettingsNavActions(navController) },
        navActions = navActions,
        accountViewModel = viewModel(),
        analyticsViewModel = viewModel(),
        answersViewModel = viewModel(),
        audioPlayerViewModel = viewModel(),
        audioRecorderViewModel = viewModel(),
        connectionsViewModel = viewModel(),
        datesViewModel = viewModel(),
        facebookViewModel = viewModel(),
        firebaseAuthViewModel = viewModel(),
        likesViewModel = viewModel(),
        locationViewModel = viewModel(),
        loggedInUserMediaViewModel = loggedInUserMediaViewModel,
        loggedInUserViewModel = loggedInUserViewModel,
        messengerViewModel = messengerViewModel,
        notificationViewModel = viewModel(),
        onboardingViewModel = viewModel(),
        staticDataViewModel = staticDataViewModel,
        tokensViewModel = activity.tokensViewModel,
        upcomingEventsViewModel = viewModel(),
        userViewModel = viewModel(),
        usersViewModel = viewModel(),
        // The host opens on the intro (LoginNav's start), so it counts as shown from the start.
        stateHolder = remember { Ref.BooleanRef().apply { element = true } },
        isSetupComplete = isSetupComplete,
    )

    ChipComponent.Chip {
        activity.SetSystemBarsColor(MaterialTheme.colors.background)
        Column {
            NavHost(navController = navController, startDestination = startDestination.value, modifier = Modifier.weight(1f), builder = builder)
            if (currentRoute in listOf("SettingsView", "ConnectionsView", "ConversationsView", "LikesView", "DatesView")) {
                BottomNavigation(
                    condition1 = true,
                    condition2 = true,
                    screenName = currentRoute!!,
                    showConnectionsAlert = activity.likesViewModel.likes.value?.likes?.size ?: 0,
                    showConnectionSheetAlert = false,
                    showDatesAlert = activity.datesViewModel.dates.value?.connectionDates?.size ?: 0,
                    onOpenProfileClick = remember(screenNavigator) { InvokeFifthCallback(screenNavigator) },
                    onOpenConnectionsClick = remember(screenNavigator) { InvokeFirstCallback(screenNavigator) },
                    onOpenMessagesClick = remember(screenNavigator) { InvokeThirdCallback(screenNavigator) },
                    onOpenNotificationsClick = remember(screenNavigator) { InvokeSecondCallback(screenNavigator) },
                    onOpenDatesClick = remember(screenNavigator) { InvokeFourthCallback(screenNavigator) },
                )
            }
        }
    }

    // The prompt texts that the profiles' answers show need a signed-in user, so they load once a profile is here.
    LaunchedEffect(userProfile?.uuid) { if (userProfile != null) staticDataViewModel.refreshStaticPrompts(true) }

    // RefreshTimerTask's first tick comes before the profile is loaded and skips it, so the likes and dates are
    // refreshed once the signed-in profile is here rather than a minute later.
    LaunchedEffect(userProfile?.uuid) {
        if (userProfile != null) RefreshTimerTask(activity).run()
    }

    LaunchedEffect(userProfile?.uuid, isSetupComplete, isAuthenticated) {
        val inLogin = navController.currentDestination?.parent?.route == "LoginNav"
        when {
            userProfile != null && !isSetupComplete -> navActions.initialSetupAction()
            userProfile != null && messengerViewModel.pendingConversationId.value != null ->
                navActions.loginToConversationsAction()
            userProfile != null -> navActions.loginToConnectionsAction()
            isAuthenticated == false && navController.currentDestination != null && !inLogin -> navActions.logoutAction()
        }
    }
}
