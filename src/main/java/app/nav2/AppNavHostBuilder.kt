/*
 * Registers the screens of an animated navigation host: a nested sign-in graph, then a flat list
 * of phone sign-in, connections, likes, conversations, dates, profile, preferences and account
 * destinations. AppNavHostBuilder is built once with the nav controller, the navigation-action
 * objects and the view models, and is then invoked with a NavGraphBuilder. Each composable call
 * binds a fixed route string to a screen function and an enter and exit transition pair. No route
 * declares arguments, so no screen gets data from its back stack entry here; screens share state
 * through the view model and action instances captured by the builder. Several import aliases name
 * the same transition, so one transition can serve several routes.
 */
package app.nav2

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.google.accompanist.navigation.animation.composable
import app.messages.NavActions
import signin.NavigationActions
import ui.connections.NavActions as ConnectionsNavigation
import app.connection.ui.DatesNavigator
import app.chat.screens.LikesNavigation
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AccountViewModel
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.FacebookViewModel
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LocationViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import io.pellario.tbc.viewmodel.UpcomingEventsViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import io.pellario.tbc.viewmodel.UsersViewModel
import app.nav.AccountRoute
import app.nav.CityRoute
import app.nav.EditProfileRoute
import app.nav.PreferencesRoute
import app.nav.SettingsRoute
import app.nav.SubscriptionRoute
import app.nav.TokensRoute
import app.navigation2.ConnectionsScreen
import app.navigation2.JoinWaitlistComposable
import app.navigation2.ProfileRoute
import app.navigation2.ReportConnectionComposable
import app.navigation2.SelectCountryComposable
import app.navigation3.HowDoesThisHelpComposable
import app.navigation3.SelectCityComposable
import app.navigation3.SelectInactiveCityComposable
import app.navigation3.SelectInactiveCountryComposable
import app.navigation4.LikesRoute
import app.navigation4.MatchConfirmationComposable
import app.navigation4.ReportLikeComposable
import app.navigation4.SelectLikeRoute
import app.preferences.EditPrefsRangeComposable
import app.preferences.SelectPrefsMultiOptionsComposable
import app.preferences.SelectPrefsOptionComposable
import app.profile.nav.EditInstagramAccountComposable
import app.profile.nav.EditProfileAnswerComposable
import app.profile.nav.EditProfileDateComposable
import app.profile.nav.EditProfileHeightComposable
import app.profile.nav.EditProfileMultiTextComposable
import app.profile.nav.EditProfileTextComposable
import app.profile.nav.InstagramLoginComposable
import app.profile.nav.RecordProfileQuestionComposable
import app.profile.nav.SelectProfileGenderComposable
import app.profile.nav.SelectProfileOptionComposable
import app.profile.nav.ProfileSetupScreenContent
import app.profile.nav.PromptPickerScreenContent
import phoneauth.EnterPhoneNumberEnterTransition
import phoneauth.EnterPhoneNumberExitTransition
import phoneauth.SelectCountryCodeEnterTransition
import phoneauth.SelectCountryCodeExitTransition
import phoneauth.EnterVerificationCodeEnterTransition
import phoneauth.EnterVerificationCodeExitTransition
import app.navigation2.ConnectionsOrSettingsEnter
import app.navigation2.ConnectionsOrSettingsExit
import app.navigation2.ConnectionsEnterFirst
import app.navigation2.ConnectionsExitFirst
import app.navigation2.ConnectionsEnterRoute as ConnectionSelectEnterTransition
import app.navigation2.ConnectionsExitRoute as ConnectionSelectExitTransition
import connections.ReportConnectionEnterTransition
import connections.ReportConnectionExitTransition
import app.navigation2.TransitionRoute0 as JoinWaitlistEnterTransition
import app.navigation2.TransitionRoute1 as JoinWaitlistExitTransition
import app.navigation3.EnterSlideTransition as SelectInactiveCountryEnterTransition
import app.navigation3.ExitSlideTransition as SelectInactiveCountryExitTransition
import app.navigation3.EnterRouteTransitionResolver as SelectCityEnterTransition
import app.navigation3.ExitRouteTransitionResolver as SelectCityExitTransition
import app.navigation3.PopEnterSlideTransition as SelectInactiveCityEnterTransition
import app.navigation3.PopExitSlideTransition as SelectInactiveCityExitTransition
import app.navigation3.ReenterSlideTransition as HowDoesThisHelpEnterTransition
import app.navigation3.ReturnSlideTransition as HowDoesThisHelpExitTransition
import app.navigation4.mainTabRoutePredicate as LikesEnterTransition
import app.navigation4.secondaryTabRoutePredicate as LikesExitTransition
import app.navigation4.likesRouteEnterTransition as SelectLikeEnterTransition
import app.navigation4.likesRouteExitTransition as SelectLikeExitTransition
import app.navigation4.mainTabRouteEnterTransition as MatchConfirmationEnterRoute
import app.navigation4.mainTabRouteExitTransition as MatchConfirmationExitRoute
import app.navigation4.selectLikeRouteEnterTransition as ReportLikeEnterTransition
import app.navigation4.selectLikeRouteExitTransition as ReportLikeExitTransition
import app.navigation.screens.ConversationEnterFromStart
import conversations.ConversationExitFromStart
import conversations.ConversationEnterTransition
import conversations.ConversationExitTransition
import conversations.DateProfileEnterTransition
import conversations.DateProfileExitTransition
import conversations.ConversationLocationMapEnterTransition
import conversations.ConversationLocationMapExitTransition
import conversations.ReportProfileEnterTransition
import conversations.ReportProfileExitTransition
import dates.DatesRouteEnterTransition
import dates.DatesRouteExitTransition
import dates.DateEnterTransition
import dates.DateExitTransition
import dates.LocationMapEnterTransition
import dates.LocationMapExitTransition
import app.nav.ConnectionsListRoute as SettingsEnterTransition
import app.nav.ListRouteComposable as SettingsExitTransition
import app.profile.nav.EditProfileRouteTransition
import app.nav.ConnectionSelectSecondaryComposable as SettingsAndEditProfileExitTransition
import app.profile.nav.ProfileSetupPagerEnterTransition
import app.profile.nav.ProfilePagerExitTransition as ProfileSetupPagerExitTransition
import app.preferences.PreferencesEnterTransition
import app.preferences.PreferencesExitTransition
import app.nav.RouteSettingsComposable as AccountEnterTransition
import app.nav.SignInOrSettingsComposable as AccountExitTransition
import app.nav.SettingsOrEventEntryComposable as TokensEnterTransition
import app.nav.SettingsOrEventEntrySecondaryComposable as TokensExitTransition
import app.nav.ConnectionSelectRoute as SubscriptionEnterTransition
import app.nav.ConnectionSelectSecondaryRoute as SubscriptionExitTransition
import app.nav.RouteConnectionsComposable as CityEnterTransition
import app.nav.RouteConnectionsSecondaryComposable as CityExitTransition
import app.profile.nav.ProfileRouteEnterTransition as RecordProfileQuestionEnterTransition
import app.profile.nav.ProfileSetupEnterTransition as RecordProfileQuestionExitTransition
import app.profile.nav.EditProfileEnterRoute as BackEnterTransition
import app.profile.nav.EditProfileExitTransition as BackExitTransition
import app.profile.nav.EditProfileEnterSlideTransition as SelectProfilePromptEnterTransition
import app.profile.nav.EditProfileExitSlideTransition as SelectProfilePromptExitTransition
import app.profile.nav.EditProfileEnterTransition as EditProfileDateEnterTransition
import app.profile.nav.EditProfileExitFadeTransition as EditProfileDateExitTransition
import app.profile.nav.EditProfileEnterTransition2 as EditProfileHeightEnterTransition
import app.profile.nav.ProfileSetupEnterTransition2 as EditProfileHeightExitTransition
import app.profile.nav.ProfileEnterModalTransition as EditProfileTextEnterTransition
import app.profile.nav.ProfileExitModalTransition as EditProfileTextExitTransition
import app.profile.nav.ProfileEnterRouteTransition as EditProfileMultiTextEnterTransition
import app.profile.nav.ProfileExitRouteTransition as EditProfileMultiTextExitTransition
import app.profile.nav.ProfileEnterTransition as InstagramLoginEnterTransition
import app.profile.nav.ProfileExitTransition as ForwardArrowExitTransition
import app.profile.nav.ProfileEnterTransition as EditInstagramAccountEnterTransition
import app.profile.nav.ProfileExitTransition as EditInstagramAccountExitTransition
import app.profile.nav.ProfileEnterTransition as SelectProfileGenderEnterTransition
import app.profile.nav.ProfileExitTransition as SelectProfileGenderExitTransition
import app.profile.nav.ProfileEnterTransition
import app.profile.nav.ProfileExitTransition
import app.preferences.PreferencesEnterTransitionDefault as EditPrefsRangeEnterTransition
import app.preferences.PreferencesExitTransitionDefault as EditPrefsRangeExitTransition
import app.preferences.PreferencesEnterTransitionFallback as SelectPrefsOptionEnterTransition
import app.preferences.PreferencesExitTransitionFallback as SelectPrefsOptionExitTransition
import app.preferences.PreferencesEnterTransition as SelectPrefsMultiOptionsEnterTransition
import app.preferences.PreferencesExitTransition as SelectPrefsMultiOptionsExitTransition
import app.nav.DefaultRouteComposable as DeleteAccountEnterTransition
import app.nav.SecondaryDefaultComposable as DeleteAccountExitTransition
import app.nav.FallbackRouteComposable as EditAccountEmailEnterTransition
import app.nav.SecondaryFallbackComposable as EditAccountEmailExitTransition
import app.nav.DefaultRouteComposable as PromoCodeEnterTransition
import app.nav.SecondaryDefaultComposable as PromoCodeExitTransition
import app.nav.DefaultRouteComposable as YourDataEnterTransition
import app.nav.SecondaryDefaultComposable as YourDataExitTransition

/**
 * Holds every value the destination lambdas capture. The view models and action objects are passed
 * by reference, so all screens given likesViewModel, for example, work on one instance and see
 * each other's changes. pagerIndex, pageCount and isSetupComplete are plain values fixed at
 * construction, so a changed value reaches the screens only through a new builder instance.
 * stateHolder is a mutable Boolean box handed to SignInRouteComposable, so a write to its element
 * is seen by any other holder of that box. Kotlin treats (NavGraphBuilder) -> Unit and
 * NavGraphBuilder.() -> Unit as interchangeable, so an instance can be passed as a host's graph
 * builder.
 */
class AppNavHostBuilder(
    private val pagerIndex: Int,
    private val pageCount: Int,
    private val activity: Activity,
    private val navController: NavHostController,
    private val connectionsActions: ConnectionsNavigation,
    private val datesNavigator: DatesNavigator,
    private val likesNavActions: LikesNavigation,
    private val conversationNavActions: NavActions,
    private val settingsActions: SettingsNavActions,
    private val navActions: NavigationActions,
    private val accountViewModel: AccountViewModel,
    private val analyticsViewModel: AnalyticsViewModel,
    private val answersViewModel: AnswersViewModel,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val audioRecorderViewModel: AudioRecorderViewModel,
    private val connectionsViewModel: ConnectionsViewModel,
    private val datesViewModel: DatesViewModel,
    private val facebookViewModel: FacebookViewModel,
    private val firebaseAuthViewModel: FirebaseAuthViewModel,
    private val likesViewModel: LikesViewModel,
    private val locationViewModel: LocationViewModel,
    private val loggedInUserMediaViewModel: LoggedInUserMediaViewModel,
    private val loggedInUserViewModel: LoggedInUserViewModel,
    private val messengerViewModel: MessengerViewModel,
    private val notificationViewModel: NotificationViewModel,
    private val onboardingViewModel: OnboardingViewModel,
    private val staticDataViewModel: StaticDataViewModel,
    private val tokensViewModel: TokensViewModel,
    private val upcomingEventsViewModel: UpcomingEventsViewModel,
    private val userViewModel: UserViewModel,
    private val usersViewModel: UsersViewModel,
    private val stateHolder: kotlin.jvm.internal.Ref.BooleanRef,
    private val isSetupComplete: Boolean
) : (NavGraphBuilder) -> Unit {
    // with makes animatedNavHost the receiver, so each composable and navigation call below
    // registers on it. Nothing is composed during this call: each content lambda runs only when
    // its destination is shown, and it reads the captured fields at that moment. Routes are
    // matched by their full string, so each string here must equal the one used in the navigate
    // calls that target it.
    override fun invoke(animatedNavHost: NavGraphBuilder) = with(animatedNavHost) {
        // Wraps the three login destinations in a lambda so they can be registered inside the
        // nested LoginNav graph. Declaring the lambda registers nothing; its body runs only when
        // navigation below calls it. SignInView passes no transitions, so the host's default
        // transitions apply to it.
        val loginNestedBuilder: NavGraphBuilder.() -> Unit = {

            composable(
                route = "SignInView"
            ) { backStackEntry ->

                SignInRouteComposable(
                    fb = facebookViewModel,
                    loggedInUserViewModel = loggedInUserViewModel,
                    stateHolder = stateHolder,
                    staticDataViewModel = staticDataViewModel,
                    pagerIndex = pagerIndex,
                    navActions = navActions,
                    navController = navController
                )
            }
            composable(
                "IntroPagerView",
                enterTransition = SignInEnterTransition,
                exitTransition = SignInExitTransition,
            ) {
                // IntroPagerView is the start destination of LoginNav, so navigating to LoginNav
                // opens this screen. It is handed navController and no view model.
                SignInScreenComposable(navController = navController)
            }
            composable(
                "InitialSetupPagerView",
                enterTransition = InitialSetupPagerEnterTransition,
                exitTransition = InitialSetupPagerExitTransition
            ) {
                // InitialSetupPagerView is the only login destination that receives activity,
                // pageCount and isSetupComplete. Like pagerIndex, which SignInView also receives,
                // these are the values fixed when the builder was constructed. They are not read
                // from the back stack entry.
                MainScreenComposable(
                    activity = activity,
                    analytics = analyticsViewModel,
                    loggedInUser = loggedInUserViewModel,
                    onboarding = onboardingViewModel,
                    notification = notificationViewModel,
                    pageCount = pageCount,
                    pagerIndex = pagerIndex,
                    navController = navController,
                    user = userViewModel,
                    connections = connectionsViewModel,
                    isSetupComplete = isSetupComplete,
                    messenger = messengerViewModel,
                )
            }
        }
        // The positional arguments are the start destination, IntroPagerView, and the graph's own
        // route, LoginNav. A navigate call to LoginNav therefore opens IntroPagerView, while
        // SignInView and InitialSetupPagerView are reached by their own routes. If IntroPagerView
        // is renamed inside the builder, this argument must change with it, or the nested graph's
        // start destination names a route the graph does not contain.
        navigation(
            "IntroPagerView",
            "LoginNav",
            builder = loginNestedBuilder
        )

        // The three phone sign-in steps are registered at the top level of the graph, outside
        // LoginNav. Each has its own pair of transitions imported from the phone sign-in package.
        composable(
            route = "EnterPhoneNumberView",
            enterTransition = EnterPhoneNumberEnterTransition,
            exitTransition = EnterPhoneNumberExitTransition
        ) {
            // EnterPhoneNumberScreen shares firebaseAuthViewModel, staticDataViewModel and
            // navActions with the country code screen below. Any sign-in state that one of them
            // stores on these instances is visible to the others, since no route argument carries
            // it.
            EnterPhoneNumberScreen(
                activity = activity,
                firebaseAuth = firebaseAuthViewModel,
                loggedInUser = loggedInUserViewModel,
                staticDataViewModel = staticDataViewModel,
                navActions = navActions
            )
        }
        composable(
            route = "SelectCountryCodeView",
            enterTransition = SelectCountryCodeEnterTransition,
            exitTransition = SelectCountryCodeExitTransition
        ) {
            // SelectCountryCodeScreen is handed the same three objects as EnterPhoneNumberScreen,
            // apart from loggedInUserViewModel. A code chosen here can only reach the phone number
            // screen through those shared instances or other state the screen reaches itself.
            SelectCountryCodeScreen(
                staticDataViewModel = staticDataViewModel,
                navActions = navActions,
                firebaseAuth = firebaseAuthViewModel
            )
        }
        composable(
            route = "EnterVerificationCodeView",
            enterTransition = EnterVerificationCodeEnterTransition,
            exitTransition = EnterVerificationCodeExitTransition
        ) {
            // EnterVerificationCodeScreen gets firebaseAuthViewModel and loggedInUserViewModel but
            // no activity and no static data. It navigates through the same navActions object as
            // the other sign-in screens.
            EnterVerificationCodeScreen(
                firebaseAuthViewModel = firebaseAuthViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                navActions = navActions
            )
        }
        // The four location pickers (SelectCountryView, SelectInactiveCountryView, SelectCityView
        // and SelectInactiveCityView) receive identical arguments. They differ only in the screen
        // function and the transition pair each one registers.
        composable(
            route = "SelectCountryView",
            enterTransition = ConnectionsOrSettingsEnter,
            exitTransition = ConnectionsOrSettingsExit
        ) {
            // The picker gets both navController and connectionsActions. It also gets
            // tokensViewModel and loggedInUserViewModel, the same instances the connections list
            // and the city screen use.
            SelectCountryComposable(
                connectionsNavigation = connectionsActions,
                navController = navController,
                analytics = analyticsViewModel,
                connections = connectionsViewModel,
                user = loggedInUserViewModel,
                tokens = tokensViewModel
            )
        }
        // The transition names for this route and the next two are import aliases. Check the
        // import list to see which function each one actually refers to before swapping or editing
        // one.
        composable(
            route = "SelectInactiveCountryView",
            enterTransition = SelectInactiveCountryEnterTransition,
            exitTransition = SelectInactiveCountryExitTransition
        ) {
            SelectInactiveCountryComposable(
                connectionsNavigation = connectionsActions,
                navController = navController,
                analytics = analyticsViewModel,
                connections = connectionsViewModel,
                user = loggedInUserViewModel,
                tokens = tokensViewModel
            )
        }
        composable(
            route = "SelectCityView",
            enterTransition = SelectCityEnterTransition,
            exitTransition = SelectCityExitTransition
        ) {
            SelectCityComposable(
                connectionsNavigation = connectionsActions,
                navController = navController,
                analytics = analyticsViewModel,
                connections = connectionsViewModel,
                user = loggedInUserViewModel,
                tokens = tokensViewModel
            )
        }
        composable(
            route = "SelectInactiveCityView",
            enterTransition = SelectInactiveCityEnterTransition,
            exitTransition = SelectInactiveCityExitTransition
        ) {
            SelectInactiveCityComposable(
                connectionsNavigation = connectionsActions,
                navController = navController,
                analytics = analyticsViewModel,
                connections = connectionsViewModel,
                user = loggedInUserViewModel,
                tokens = tokensViewModel
            )
        }
        // HowDoesThisHelpView receives only analytics and the connections action object. It gets
        // no view model holding user or connection state.
        composable(
            route = "HowDoesThisHelpView",
            enterTransition = HowDoesThisHelpEnterTransition,
            exitTransition = HowDoesThisHelpExitTransition
        ) {
            HowDoesThisHelpComposable(
                analytics = analyticsViewModel,
                connectionsNavigation = connectionsActions
            )
        }
        // ConnectionsView registers ConnectionsEnterFirst and ConnectionsExitFirst directly,
        // without aliases, unlike most routes in the connections group.
        composable(
            route = "ConnectionsView",
            enterTransition = ConnectionsEnterFirst,
            exitTransition = ConnectionsExitFirst
        ) {
            // ConnectionsScreen receives the widest set of view models in the connections group.
            // Its datesViewModel and likesViewModel are the instances the dates and likes
            // destinations below also receive, so state set there is visible here.
            ConnectionsScreen(
                activity = activity,
                analyticsViewModel = analyticsViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                connectionsViewModel = connectionsViewModel,
                datesViewModel = datesViewModel,
                likesViewModel = likesViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                onboardingViewModel = onboardingViewModel,
                staticDataViewModel = staticDataViewModel,
                tokensViewModel = tokensViewModel,
                userViewModel = userViewModel,
                connectionsNavigation = connectionsActions
            )
        }
        // The route ConnectionSelectView is drawn by ProfileRoute, not by a function named after
        // the route. Code that navigates here must use the route string, not the screen name.
        composable(
            route = "ConnectionSelectView",
            enterTransition = ConnectionSelectEnterTransition,
            exitTransition = ConnectionSelectExitTransition
        ) {
            // ProfileRoute is the only connections destination given answersViewModel and
            // audioRecorderViewModel. audioRecorderViewModel is also handed to
            // RecordProfileQuestionComposable, so both screens work on one recorder instance.
            ProfileRoute(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                analyticsViewModel = analyticsViewModel,
                answersViewModel = answersViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                audioRecorderViewModel = audioRecorderViewModel,
                connectionsViewModel = connectionsViewModel,
                onboardingViewModel = onboardingViewModel,
                staticDataViewModel = staticDataViewModel,
                userViewModel = userViewModel,
                connectionsNavActions = connectionsActions
            )
        }
        composable(
            route = "ReportConnectionView",
            enterTransition = ReportConnectionEnterTransition,
            exitTransition = ReportConnectionExitTransition
        ) {
            // Nothing about the connection being reported is carried by the route. The screen is
            // handed connectionsViewModel, the instance ConnectionsScreen and ProfileRoute also
            // use, together with navController and the connections action object.
            ReportConnectionComposable(
                connectionsNavigation = connectionsActions,
                analyticsViewModel = analyticsViewModel,
                connectionsViewModel = connectionsViewModel,
                navController = navController
            )
        }
        composable(
            route = "JoinWaitlistView",
            enterTransition = JoinWaitlistEnterTransition,
            exitTransition = JoinWaitlistExitTransition
        ) {
            // JoinWaitlistComposable gets loggedInUserViewModel in addition to the arguments
            // ReportConnectionComposable receives. Both screens use the same connections action
            // object for navigation.
            JoinWaitlistComposable(
                connectionsNavigation = connectionsActions,
                analyticsViewModel = analyticsViewModel,
                connectionsViewModel = connectionsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                navController = navController
            )
        }
        // The four likes routes wrap their transitions in new lambdas that call the imported
        // functions, where most other routes pass the function values directly. The call runs each
        // time the host asks this route for a transition.
        composable(
            route = "LikesView",
            enterTransition = { LikesEnterTransition() },
            exitTransition = { LikesExitTransition() }
        ) {
            // LikesRoute gets usersViewModel and activity, which none of the other three likes
            // destinations receive. It shares likesViewModel and likesNavActions with all three.
            LikesRoute(
                analytics = analyticsViewModel,
                onboardingViewModel = onboardingViewModel,
                likesViewModel = likesViewModel,
                usersViewModel = usersViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                activity = activity,
                likesNavActions = likesNavActions
            )
        }
        composable(
            route = "SelectLikeView",
            enterTransition = { SelectLikeEnterTransition() },
            exitTransition = { SelectLikeExitTransition() }
        ) {
            // No like identifier is passed in the route. SelectLikeRoute is handed the same
            // likesViewModel as LikesRoute, along with messengerViewModel and answersViewModel,
            // which the conversation and date screens also use.
            SelectLikeRoute(
                messengerViewModel = messengerViewModel,
                analyticsViewModel = analyticsViewModel,
                answersViewModel = answersViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                onboardingViewModel = onboardingViewModel,
                staticDataViewModel = staticDataViewModel,
                userViewModel = userViewModel,
                likesNavActions = likesNavActions,
                navController = navController,
                likesViewModel = likesViewModel
            )
        }
        composable(
            route = "MatchConfirmationView",
            enterTransition = { MatchConfirmationEnterRoute() },
            exitTransition = { MatchConfirmationExitRoute() }
        ) {
            // MatchConfirmationComposable gets no navController, so any move it makes away from
            // this screen goes through likesNavActions. It reads connectionsViewModel next to
            // likesViewModel, the instance the connections screens use.
            MatchConfirmationComposable(
                userViewModel = userViewModel,
                connectionsViewModel = connectionsViewModel,
                analyticsViewModel = analyticsViewModel,
                likesNavActions = likesNavActions,
                likesViewModel = likesViewModel
            )
        }
        composable(
            route = "ReportLikeView",
            enterTransition = { ReportLikeEnterTransition() },
            exitTransition = { ReportLikeExitTransition() }
        ) {
            // ReportLikeComposable is handed both likesNavActions and navController. It shares
            // loggedInUserViewModel with almost every destination in the graph.
            ReportLikeComposable(
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                likesViewModel = likesViewModel,
                likesNavActions = likesNavActions,
                navController = navController
            )
        }
        // The conversation destinations below all navigate through conversationNavActions.
        // ConversationView, ConversationLocationMapView and ReportProfileView also receive
        // navController.
        composable(
            route = "ConversationsView",
            enterTransition = ConversationEnterFromStart,
            exitTransition = ConversationExitFromStart,
        ) {
            // ConversationsRoute gets usersViewModel and userViewModel side by side. These are two
            // separate view models, and both are shared with the likes and dates screens.
            ConversationsRoute(
                activity = activity,
                loggedInUser = loggedInUserViewModel,
                messengerViewModel = messengerViewModel,
                onboardingViewModel = onboardingViewModel,
                userViewModel = userViewModel,
                usersViewModel = usersViewModel,
                conversationNavActions = conversationNavActions,
            )
        }
        composable(
            route = "ConversationView",
            enterTransition = ConversationEnterTransition,
            exitTransition = ConversationExitTransition
        ) {
            // ConversationRoute is the only destination handed locationViewModel and
            // upcomingEventsViewModel. Any change to how those are created only affects this
            // route.
            ConversationRoute(
                activity = activity,
                navController = navController,
                loggedInUser = loggedInUserViewModel,
                analyticsViewModel = analyticsViewModel,
                connectionsViewModel = connectionsViewModel,
                likesViewModel = likesViewModel,
                locationViewModel = locationViewModel,
                messengerViewModel = messengerViewModel,
                onboardingViewModel = onboardingViewModel,
                upcomingEventsViewModel = upcomingEventsViewModel,
                userViewModel = userViewModel,
                conversationNavActions = conversationNavActions,
            )
        }
        composable(
            route = "DateProfileView",
            enterTransition = DateProfileEnterTransition,
            exitTransition = DateProfileExitTransition
        ) {
            // DateProfileRoute gets no activity and no navController. It relies on
            // conversationNavActions for navigation and on the shared answers, audio player and
            // messenger view models for its content.
            DateProfileRoute(
                loggedInUser = loggedInUserViewModel,
                analyticsViewModel = analyticsViewModel,
                answersViewModel = answersViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                messengerViewModel = messengerViewModel,
                staticDataViewModel = staticDataViewModel,
                userViewModel = userViewModel,
                conversationNavActions = conversationNavActions,
            )
        }
        composable(
            route = "ConversationLocationMapView",
            enterTransition = ConversationLocationMapEnterTransition,
            exitTransition = ConversationLocationMapExitTransition,
        ) {
            // This is the only screen call here made with positional arguments. The order must
            // match the function's parameter order, navController first and then
            // onboardingViewModel, or the call will not compile.
            ConversationLocationMapComposable(navController, onboardingViewModel)
        }
        composable(
            route = "ReportProfileView",
            enterTransition = ReportProfileEnterTransition,
            exitTransition = ReportProfileExitTransition
        ) {
            ReportProfileComposable(
                conversationNavActions = conversationNavActions,
                loggedInUserViewModel = loggedInUserViewModel,
                analyticsViewModel = analyticsViewModel,
                navController = navController
            )
        }
        // The dates routes navigate through datesNavigator. Their datesViewModel is the same
        // instance ConnectionsScreen receives.
        composable(
            route = "DatesView",
            enterTransition = DatesRouteEnterTransition,
            exitTransition = DatesRouteExitTransition
        ) {
            // DatesRoute receives usersViewModel, but not userViewModel, which DateRoute below
            // receives.
            DatesRoute(
                activity = activity,
                loggedInUserViewModel = loggedInUserViewModel,
                analytics = analyticsViewModel,
                datesViewModel = datesViewModel,
                usersViewModel = usersViewModel,
                datesNavigator = datesNavigator
            )
        }
        composable(
            route = "DateView",
            enterTransition = DateEnterTransition,
            exitTransition = DateExitTransition
        ) {
            // DateRoute's parameter names differ from the view model names: message is
            // messengerViewModel, staticData is staticDataViewModel, user is userViewModel and
            // onboarding is onboardingViewModel. Keep this mapping in mind when adding arguments.
            DateRoute(
                activity = activity,
                analytics = analyticsViewModel,
                loggedInUser = loggedInUserViewModel,
                answersViewModel = answersViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                message = messengerViewModel,
                staticData = staticDataViewModel,
                user = userViewModel,
                onboarding = onboardingViewModel,
                datesViewModel = datesViewModel,
                datesNavigator = datesNavigator
            )
        }
        composable(
            route = "LocationMapView",
            enterTransition = LocationMapEnterTransition,
            exitTransition = LocationMapExitTransition
        ) {
            // LocationMapComposable is a separate screen from ConversationLocationMapComposable.
            // It gets datesViewModel and no navController, and it shares onboardingViewModel with
            // the conversation map.
            LocationMapComposable(
                onboarding = onboardingViewModel,
                datesViewModel = datesViewModel
            )
        }
        // From here to the end, most transitions are read from the instance property of the
        // aliased objects rather than passed as function values. The routes that pass function
        // values directly are the profile editors, EditProfileView's enter and the preferences
        // group.
        composable(
            route = "SettingsView",
            enterTransition = SettingsEnterTransition.instance,
            exitTransition = SettingsExitTransition.instance
        ) {
            // SettingsRoute receives the whole settingsActions object along with
            // notificationViewModel and loggedInUserMediaViewModel. The media view model is also
            // shared with the profile setup and editing screens.
            SettingsRoute(
                activity = activity,
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                loggedInUserMediaViewModel = loggedInUserMediaViewModel,
                notificationViewModel = notificationViewModel,
                connectionsViewModel = connectionsViewModel,
                settingsNavActions = settingsActions
            )
        }
        // EditProfileView mixes the two styles. Its enter transition is a function value, while
        // its exit is the instance property of an aliased object.
        composable(
            route = "EditProfileView",
            enterTransition = EditProfileRouteTransition,
            exitTransition = SettingsAndEditProfileExitTransition.instance
        ) {
            // EditProfileRoute is handed the whole settingsActions object, not one of its
            // sub-properties as the single-field editors below are.
            EditProfileRoute(
                activity = activity,
                loggedInUserViewModel = loggedInUserViewModel,
                analyticsViewModel = analyticsViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                loggedInUserMediaViewModel = loggedInUserMediaViewModel,
                staticDataViewModel = staticDataViewModel,
                settingsNavActions = settingsActions
            )
        }
        composable(
            route = "ProfileSetupPagerView",
            enterTransition = ProfileSetupPagerEnterTransition,
            exitTransition = ProfileSetupPagerExitTransition
        ) {
            // ProfileSetupScreenContent takes the same view models as EditProfileRoute, minus
            // activity. It navigates through the whole settingsActions object.
            ProfileSetupScreenContent(
                analytics = analyticsViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                loggedInUserMediaViewModel = loggedInUserMediaViewModel,
                staticDataViewModel = staticDataViewModel,
                settingsNavActions = settingsActions
            )
        }
        // RecordProfileQuestionComposable shares audioRecorderViewModel with ProfileRoute and
        // audioPlayerViewModel with most profile and date screens, so playback or recording state
        // on those instances is common to all of them.
        composable(
            route = "RecordProfileQuestionView",
            enterTransition = RecordProfileQuestionEnterTransition,
            exitTransition = RecordProfileQuestionExitTransition
        ) {
            // From here on, the profile editors take settingsActions.settingsNavigation. The
            // property is read inside the content lambda, so it is evaluated each time the
            // destination is composed, not once when the graph is built.
            RecordProfileQuestionComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                loggedInUserMediaViewModel = loggedInUserMediaViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                audioRecorderViewModel = audioRecorderViewModel,
                onboardingViewModel = onboardingViewModel,
                staticDataViewModel = staticDataViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        composable(
            route = "EditProfileAnswerView",
            enterTransition = BackEnterTransition,
            exitTransition = BackExitTransition
        ) {
            // EditProfileAnswerComposable works from loggedInUserViewModel and
            // staticDataViewModel. No answer or question identifier arrives through the route.
            EditProfileAnswerComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                staticDataViewModel = staticDataViewModel,
                profileNavActions = settingsActions.settingsNavigation,
            )
        }
        composable(
            route = "SelectProfilePromptView",
            enterTransition = SelectProfilePromptEnterTransition,
            exitTransition = SelectProfilePromptExitTransition
        ) {
            // PromptPickerScreenContent receives no navController. Every move it makes goes
            // through settingsActions.settingsNavigation.
            PromptPickerScreenContent(
                staticDataViewModel = staticDataViewModel,
                profileNavActions = settingsActions.settingsNavigation,
                loggedInUserViewModel = loggedInUserViewModel
            )
        }
        composable(
            route = "EditProfileDateView",
            enterTransition = EditProfileDateEnterTransition,
            exitTransition = EditProfileDateExitTransition
        ) {
            // The single-field profile editors from here on each receive navController,
            // loggedInUserViewModel and settingsActions.settingsNavigation.
            // InstagramLoginComposable receives activity and analytics in place of navController.
            EditProfileDateComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        composable(
            route = "EditProfileHeightView",
            enterTransition = EditProfileHeightEnterTransition,
            exitTransition = EditProfileHeightExitTransition
        ) {
            EditProfileHeightComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        composable(
            route = "EditProfileTextView",
            enterTransition = EditProfileTextEnterTransition,
            exitTransition = EditProfileTextExitTransition
        ) {
            EditProfileTextComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        composable(
            route = "EditProfileMultiTextView",
            enterTransition = EditProfileMultiTextEnterTransition,
            exitTransition = EditProfileMultiTextExitTransition
        ) {
            EditProfileMultiTextComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        // InstagramLoginView, EditInstagramAccountView and SelectProfileGenderView use
        // ProfileEnterTransition and ProfileExitTransition under different import aliases.
        // SelectProfileOptionView uses them unaliased. Changing those two transitions changes all
        // four routes at once.
        composable(
            route = "InstagramLoginView",
            enterTransition = InstagramLoginEnterTransition,
            exitTransition = ForwardArrowExitTransition
        ) {
            // InstagramLoginComposable is the only profile editor given activity. It is also the
            // only one here without navController.
            InstagramLoginComposable(
                activity = activity,
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        composable(
            route = "EditInstagramAccountView",
            enterTransition = EditInstagramAccountEnterTransition,
            exitTransition = EditInstagramAccountExitTransition
        ) {
            EditInstagramAccountComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        composable(
            route = "SelectProfileGenderView",
            enterTransition = SelectProfileGenderEnterTransition,
            exitTransition = SelectProfileGenderExitTransition
        ) {
            SelectProfileGenderComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        // These are the same two transition functions the three routes above reach through
        // aliases.
        composable(
            route = "SelectProfileOptionView",
            enterTransition = ProfileEnterTransition,
            exitTransition = ProfileExitTransition
        ) {
            SelectProfileOptionComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.settingsNavigation
            )
        }
        // PreferencesView and SelectPrefsMultiOptionsView register the same
        // PreferencesEnterTransition and PreferencesExitTransition. The second route only reaches
        // them through aliases.
        composable(
            route = "PreferencesView",
            enterTransition = PreferencesEnterTransition,
            exitTransition = PreferencesExitTransition
        ) {
            // PreferencesRoute receives settingsActions whole. The three preference editors below
            // receive only notificationNavigation.
            PreferencesRoute(
                settingsNavActions = settingsActions,
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                tokensViewModel = tokensViewModel
            )
        }
        composable(
            route = "EditPrefsRangeView",
            enterTransition = EditPrefsRangeEnterTransition,
            exitTransition = EditPrefsRangeExitTransition
        ) {
            // Each preference editor gets navController and loggedInUserViewModel. The preference
            // values it edits are reached through that shared user view model, not through the
            // route.
            EditPrefsRangeComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                settingsNavActions = settingsActions.notificationNavigation
            )
        }
        composable(
            route = "SelectPrefsOptionView",
            enterTransition = SelectPrefsOptionEnterTransition,
            exitTransition = SelectPrefsOptionExitTransition
        ) {
            SelectPrefsOptionComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                settingsNavActions = settingsActions.notificationNavigation
            )
        }
        // EditPrefsRangeView and SelectPrefsOptionView each use a different pair, the default and
        // the fallback preference transitions.
        composable(
            route = "SelectPrefsMultiOptionsView",
            enterTransition = SelectPrefsMultiOptionsEnterTransition,
            exitTransition = SelectPrefsMultiOptionsExitTransition
        ) {
            SelectPrefsMultiOptionsComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                settingsNavActions = settingsActions.notificationNavigation
            )
        }
        composable(
            route = "AccountView",
            enterTransition = AccountEnterTransition.instance,
            exitTransition = AccountExitTransition.instance
        ) {
            // AccountRoute, TokensRoute and SubscriptionRoute receive settingsActions whole.
            // DeleteAccount, EditAccountEmail, PromoCode and YourData receive only
            // onboardingNavigation.
            AccountRoute(
                activity = activity,
                analyticsViewModel = analyticsViewModel,
                connectionsViewModel = connectionsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                notificationViewModel = notificationViewModel,
                onboardingViewModel = onboardingViewModel,
                tokensViewModel = tokensViewModel,
                accountNavActions = settingsActions
            )
        }
        // DeleteAccountView, PromoCodeView and YourDataView all read their transitions from
        // DefaultRouteComposable and SecondaryDefaultComposable under different aliases.
        // EditAccountEmailView uses the fallback pair instead. Editing the default pair changes
        // three account routes together.
        composable(
            route = "DeleteAccountView",
            enterTransition = DeleteAccountEnterTransition.instance,
            exitTransition = DeleteAccountExitTransition.instance
        ) {
            // DeleteAccountRoute is the only destination handed accountViewModel. It also receives
            // connectionsViewModel and notification-free onboarding state alongside the
            // onboardingNavigation sub-object.
            DeleteAccountRoute(
                activity = activity,
                accountViewModel = accountViewModel,
                analyticsViewModel = analyticsViewModel,
                connectionsViewModel = connectionsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                onboardingViewModel = onboardingViewModel,
                accountNavActions = settingsActions.onboardingNavigation
            )
        }
        composable(
            route = "EditAccountEmailView",
            enterTransition = EditAccountEmailEnterTransition.instance,
            exitTransition = EditAccountEmailExitTransition.instance
        ) {
            // EditAccountEmailComposable and PromoCodeComposable receive just
            // loggedInUserViewModel and the onboardingNavigation sub-object.
            EditAccountEmailComposable(
                loggedInUserViewModel = loggedInUserViewModel,
                accountNavActions = settingsActions.onboardingNavigation
            )
        }
        composable(
            route = "PromoCodeView",
            enterTransition = PromoCodeEnterTransition.instance,
            exitTransition = PromoCodeExitTransition.instance
        ) {
            PromoCodeComposable(
                loggedInUserViewModel = loggedInUserViewModel,
                accountNavActions = settingsActions.onboardingNavigation
            )
        }
        composable(
            route = "YourDataView",
            enterTransition = YourDataEnterTransition.instance,
            exitTransition = YourDataExitTransition.instance
        ) {
            // YourDataComposable adds analyticsViewModel to the two arguments the email and promo
            // code screens receive.
            YourDataComposable(
                loggedInUserViewModel = loggedInUserViewModel,
                analyticsViewModel = analyticsViewModel,
                accountNavActions = settingsActions.onboardingNavigation
            )
        }
        composable(
            route = "TokensView",
            enterTransition = TokensEnterTransition.instance,
            exitTransition = TokensExitTransition.instance
        ) {
            // TokensRoute takes settingsActions through a parameter named
            // activityAccountNavigation. It shares tokensViewModel with the connections pickers,
            // the subscription screen and the city screen.
            TokensRoute(
                activityAccountNavigation = settingsActions,
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                tokensViewModel = tokensViewModel
            )
        }
        composable(
            route = "SubscriptionView",
            enterTransition = SubscriptionEnterTransition.instance,
            exitTransition = SubscriptionExitTransition.instance
        ) {
            // SubscriptionRoute is the only account-group screen given navController besides being
            // handed the whole settingsActions object.
            SubscriptionRoute(
                navController = navController,
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                tokensViewModel = tokensViewModel,
                accountNavActions = settingsActions
            )
        }
        // CityView's transitions come from aliased objects through their instance property, like
        // the other settings routes.
        composable(
            route = "CityView",
            enterTransition = CityEnterTransition.instance,
            exitTransition = CityExitTransition.instance
        ) {
            // CityView is handed the shared view models and settingsActions.
            CityRoute(
                analytics = analyticsViewModel,
                connections = connectionsViewModel,
                user = loggedInUserViewModel,
                tokens = tokensViewModel,
                settingsNavActions = settingsActions
            )
        }
    }
}
