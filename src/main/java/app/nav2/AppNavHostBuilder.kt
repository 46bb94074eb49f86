package app.nav2

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.google.accompanist.navigation.animation.composable
import conversationsnav.NavActions
import signin.NavigationActions
import connectionsnav.ConnectionsNavigation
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
import connections.ConnectionSelectEnterTransition
import connections.ConnectionSelectExitTransition
import connections.ReportConnectionEnterTransition
import connections.ReportConnectionExitTransition
import connections.JoinWaitlistEnterTransition
import connections.JoinWaitlistExitTransition
import cityselect.SelectInactiveCountryEnterTransition
import cityselect.SelectInactiveCountryExitTransition
import cityselect.SelectCityEnterTransition
import cityselect.SelectCityExitTransition
import cityselect.SelectInactiveCityEnterTransition
import cityselect.SelectInactiveCityExitTransition
import cityselect.HowDoesThisHelpEnterTransition
import cityselect.HowDoesThisHelpExitTransition
import likes.LikesEnterTransition
import likes.LikesExitTransition
import likes.SelectLikeEnterTransition
import likes.SelectLikeExitTransition
import likes.MatchConfirmationEnterRoute
import likes.MatchConfirmationExitRoute
import likes.ReportLikeEnterTransition
import likes.ReportLikeExitTransition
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
import settings.SettingsEnterTransition
import settings.SettingsExitTransition
import app.profile.nav.EditProfileRouteTransition
import settings.SettingsAndEditProfileExitTransition
import app.profile.nav.ProfileSetupPagerEnterTransition
import settings.ProfileSetupPagerExitTransition
import app.preferences.PreferencesEnterTransition
import app.preferences.PreferencesExitTransition
import settings.AccountEnterTransition
import settings.AccountExitTransition
import settings.TokensEnterTransition
import settings.TokensExitTransition
import settings.SubscriptionEnterTransition
import settings.SubscriptionExitTransition
import settings.CityEnterTransition
import settings.CityExitTransition
import profile.RecordProfileQuestionEnterTransition
import profile.RecordProfileQuestionExitTransition
import profile.BackEnterTransition
import profile.BackExitTransition
import profile.SelectProfilePromptEnterTransition
import profile.SelectProfilePromptExitTransition
import profile.EditProfileDateEnterTransition
import profile.EditProfileDateExitTransition
import profile.EditProfileHeightEnterTransition
import profile.EditProfileHeightExitTransition
import profile.EditProfileTextEnterTransition
import profile.EditProfileTextExitTransition
import profile.EditProfileMultiTextEnterTransition
import profile.EditProfileMultiTextExitTransition
import profile.InstagramLoginEnterTransition
import profile.ForwardArrowExitTransition
import profile.EditInstagramAccountEnterTransition
import profile.EditInstagramAccountExitTransition
import profile.SelectProfileGenderEnterTransition
import profile.SelectProfileGenderExitTransition
import app.profile.nav.ProfileEnterTransition
import app.profile.nav.ProfileExitTransition
import preferences.EditPrefsRangeEnterTransition
import preferences.EditPrefsRangeExitTransition
import preferences.SelectPrefsOptionEnterTransition
import preferences.SelectPrefsOptionExitTransition
import preferences.SelectPrefsMultiOptionsEnterTransition
import preferences.SelectPrefsMultiOptionsExitTransition
import account.DeleteAccountEnterTransition
import account.DeleteAccountExitTransition
import account.EditAccountEmailEnterTransition
import account.EditAccountEmailExitTransition
import account.PromoCodeEnterTransition
import account.PromoCodeExitTransition
import account.YourDataEnterTransition
import account.YourDataExitTransition

/**
 * This class implements (NavGraphBuilder) -> Unit, so an instance can be passed straight to a nav
 * host as its graph builder. Every destination below receives the same view model and navigation
 * instances held here, and no route declares arguments. Data therefore moves between screens
 * through these shared instances. pagerIndex, pageCount and isSetupComplete are fixed for the life
 * of an instance, so a screen that must see a new value needs a new builder.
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
    private val stateHolder: kotlin.jvm.internal.u_2,
    private val isSetupComplete: Boolean
) : (NavGraphBuilder) -> Unit {
    // Registers every destination on the given builder. The routes are plain names with no
    // argument placeholders. Each navigate call elsewhere must use the exact same string, because
    // an unknown route is only rejected at runtime, when navigate throws. Registration order does
    // not pick the start destination; that is set wherever this builder is handed to a host.
    override fun invoke(animatedNavHost: NavGraphBuilder) = with(animatedNavHost) {
        // These are the three destinations of the sign-in flow. They are collected in a receiver
        // lambda so they can be registered below as one nested graph. SignInView sets no enter or
        // exit transition, so the host's default animations apply to it, while the other two
        // supply their own.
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
                // IntroPagerView renders SignInScreenComposable. As the start destination of
                // LoginNav, it is what appears whenever the nested graph is opened by its route.
                SignInScreenComposable(navController = navController)
            }
            composable(
                "InitialSetupPagerView",
                enterTransition = InitialSetupPagerEnterTransition,
                exitTransition = InitialSetupPagerExitTransition
            ) {
                // InitialSetupPagerView renders MainScreenComposable, so searching for the route
                // string will not turn up the composable's name. It is the only sign-in route
                // given pagerIndex, pageCount and isSetupComplete. Changes to those values reach
                // it only through a new builder instance.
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
        // The start destination "IntroPagerView" must name a route registered inside
        // loginNestedBuilder. A name from outside it leaves the nested graph without a start
        // destination. Navigating to "LoginNav" opens IntroPagerView, and the three nested routes
        // can still be reached by their own names.
        navigation(
            "IntroPagerView",
            "LoginNav",
            builder = loginNestedBuilder
        )

        // The phone sign-in steps are registered at the top level, not inside LoginNav. Opening
        // LoginNav therefore never lands on them, and they are reached only by their own route
        // names.
        composable(
            route = "EnterPhoneNumberView",
            enterTransition = EnterPhoneNumberEnterTransition,
            exitTransition = EnterPhoneNumberExitTransition
        ) {
            EnterPhoneNumberScreen(
                activity = activity,
                firebaseAuth = firebaseAuthViewModel,
                loggedInUser = loggedInUserViewModel,
                staticDataViewModel = staticDataViewModel,
                navActions = navActions
            )
        }
        // The country code picker is given the same firebaseAuthViewModel instance as the phone
        // number and verification screens. All three steps work on that one instance.
        composable(
            route = "SelectCountryCodeView",
            enterTransition = SelectCountryCodeEnterTransition,
            exitTransition = SelectCountryCodeExitTransition
        ) {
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
            EnterVerificationCodeScreen(
                firebaseAuthViewModel = firebaseAuthViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                navActions = navActions
            )
        }
        // SelectCountryView reuses the ConnectionsOrSettings transition pair instead of a
        // country-specific one. Edits to those specs also change how this screen animates.
        composable(
            route = "SelectCountryView",
            enterTransition = ConnectionsOrSettingsEnter,
            exitTransition = ConnectionsOrSettingsExit
        ) {
            // The four country and city pickers take the same six arguments. Each acts on the
            // shared connections, logged-in user and tokens instances, so a selection made in one
            // is seen by the others through those objects.
            SelectCountryComposable(
                connectionsNavigation = connectionsActions,
                navController = navController,
                analytics = analyticsViewModel,
                connections = connectionsViewModel,
                user = loggedInUserViewModel,
                tokens = tokensViewModel
            )
        }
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
        composable(
            route = "ConnectionsView",
            enterTransition = ConnectionsEnterFirst,
            exitTransition = ConnectionsExitFirst
        ) {
            // ConnectionsView receives the widest set of view models of any route. A type change
            // in any of those shared instances reaches this screen.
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
        composable(
            route = "ConnectionSelectView",
            enterTransition = ConnectionSelectEnterTransition,
            exitTransition = ConnectionSelectExitTransition
        ) {
            // The route name and the composable differ here: ConnectionSelectView shows
            // ProfileRoute. Its navigation goes through connectionsActions, not the conversation
            // or likes actions.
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
            JoinWaitlistComposable(
                connectionsNavigation = connectionsActions,
                analyticsViewModel = analyticsViewModel,
                connectionsViewModel = connectionsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                navController = navController
            )
        }
        composable(
            route = "LikesView",
            enterTransition = LikesEnterTransition,
            exitTransition = LikesExitTransition
        ) {
            // LikesRoute, ConversationsRoute and DatesRoute each receive usersViewModel alongside
            // their own list view model. All three read the same instance.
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
            enterTransition = SelectLikeEnterTransition,
            exitTransition = SelectLikeExitTransition
        ) {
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
            enterTransition = MatchConfirmationEnterRoute,
            exitTransition = MatchConfirmationExitRoute
        ) {
            MatchConfirmationComposable(
                loggedInUserViewModel = userViewModel,
                connectionsViewModel = connectionsViewModel,
                analyticsViewModel = analyticsViewModel,
                likesNavActions = likesNavActions,
                likesViewModel = likesViewModel
            )
        }
        composable(
            route = "ReportLikeView",
            enterTransition = ReportLikeEnterTransition,
            exitTransition = ReportLikeExitTransition
        ) {
            ReportLikeComposable(
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                likesViewModel = likesViewModel,
                likesNavActions = likesNavActions,
                navController = navController
            )
        }
        // ConversationsView takes its enter and exit specs from two different packages. Check both
        // when changing the list's animation.
        composable(
            route = "ConversationsView",
            enterTransition = ConversationEnterFromStart,
            exitTransition = ConversationExitFromStart,
        ) {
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
            // ConversationRoute is the only route given locationViewModel and
            // upcomingEventsViewModel.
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
            // The arguments are passed by position, unlike every other route here. The callee's
            // parameter order decides which value lands where.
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
        composable(
            route = "DatesView",
            enterTransition = DatesRouteEnterTransition,
            exitTransition = DatesRouteExitTransition
        ) {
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
            // This map is separate from ConversationLocationMapView. It is fed from
            // datesViewModel, while the conversation map receives navController and onboarding
            // only.
            LocationMapComposable(
                onboarding = onboardingViewModel,
                datesViewModel = datesViewModel
            )
        }
        composable(
            route = "SettingsView",
            enterTransition = SettingsEnterTransition,
            exitTransition = SettingsExitTransition
        ) {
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
        // EditProfileView pairs an enter spec from the profile package with an exit spec from the
        // settings package. Check both when changing how this screen animates.
        composable(
            route = "EditProfileView",
            enterTransition = EditProfileRouteTransition,
            exitTransition = SettingsAndEditProfileExitTransition
        ) {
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
            // ProfileSetupPagerView renders ProfileSetupScreenContent and navigates with
            // settingsActions as a whole, not with its profile sub-navigation.
            ProfileSetupScreenContent(
                analytics = analyticsViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                loggedInUserMediaViewModel = loggedInUserMediaViewModel,
                staticDataViewModel = staticDataViewModel,
                settingsNavActions = settingsActions
            )
        }
        composable(
            route = "RecordProfileQuestionView",
            enterTransition = RecordProfileQuestionEnterTransition,
            exitTransition = RecordProfileQuestionExitTransition
        ) {
            // From here on, the profile editors take settingsActions.getProfileNavigation. The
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
                profileNavActions = settingsActions.getProfileNavigation
            )
        }
        // EditProfileAnswerView uses the generic Back transition pair rather than an
        // answer-specific one. Changing that pair affects this screen.
        composable(
            route = "EditProfileAnswerView",
            enterTransition = BackEnterTransition,
            exitTransition = BackExitTransition
        ) {
            EditProfileAnswerComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                staticDataViewModel = staticDataViewModel,
                profileNavActions = settingsActions.getProfileNavigation,
            )
        }
        composable(
            route = "SelectProfilePromptView",
            enterTransition = SelectProfilePromptEnterTransition,
            exitTransition = SelectProfilePromptExitTransition
        ) {
            // SelectProfilePromptView renders PromptPickerScreenContent, so the route string and
            // the composable name do not match.
            PromptPickerScreenContent(
                staticDataViewModel = staticDataViewModel,
                profileNavActions = settingsActions.getProfileNavigation,
                loggedInUserViewModel = loggedInUserViewModel
            )
        }
        composable(
            route = "EditProfileDateView",
            enterTransition = EditProfileDateEnterTransition,
            exitTransition = EditProfileDateExitTransition
        ) {
            EditProfileDateComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.getProfileNavigation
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
                profileNavActions = settingsActions.getProfileNavigation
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
                profileNavActions = settingsActions.getProfileNavigation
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
                profileNavActions = settingsActions.getProfileNavigation
            )
        }
        // InstagramLoginView exits with ForwardArrowExitTransition, not an Instagram-named exit.
        // Its enter and exit specs are edited separately.
        composable(
            route = "InstagramLoginView",
            enterTransition = InstagramLoginEnterTransition,
            exitTransition = ForwardArrowExitTransition
        ) {
            InstagramLoginComposable(
                activity = activity,
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.getProfileNavigation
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
                profileNavActions = settingsActions.getProfileNavigation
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
                profileNavActions = settingsActions.getProfileNavigation
            )
        }
        composable(
            route = "SelectProfileOptionView",
            enterTransition = ProfileEnterTransition,
            exitTransition = ProfileExitTransition
        ) {
            SelectProfileOptionComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                profileNavActions = settingsActions.getProfileNavigation
            )
        }
        composable(
            route = "PreferencesView",
            enterTransition = PreferencesEnterTransition,
            exitTransition = PreferencesExitTransition
        ) {
            // PreferencesRoute receives settingsActions whole. The three preference editors below
            // receive only getSettingsNavigation.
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
            // Range, single-option and multi-option preference editors share one argument shape. A
            // change to the settings navigation type has to be matched in all three.
            EditPrefsRangeComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                settingsNavActions = settingsActions.getSettingsNavigation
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
                settingsNavActions = settingsActions.getSettingsNavigation
            )
        }
        composable(
            route = "SelectPrefsMultiOptionsView",
            enterTransition = SelectPrefsMultiOptionsEnterTransition,
            exitTransition = SelectPrefsMultiOptionsExitTransition
        ) {
            SelectPrefsMultiOptionsComposable(
                navController = navController,
                loggedInUserViewModel = loggedInUserViewModel,
                settingsNavActions = settingsActions.getSettingsNavigation
            )
        }
        composable(
            route = "AccountView",
            enterTransition = AccountEnterTransition,
            exitTransition = AccountExitTransition
        ) {
            // AccountRoute, TokensRoute and SubscriptionRoute receive settingsActions whole.
            // DeleteAccount, EditAccountEmail, PromoCode and YourData receive only
            // getAccountNavigation.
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
        composable(
            route = "DeleteAccountView",
            enterTransition = DeleteAccountEnterTransition,
            exitTransition = DeleteAccountExitTransition
        ) {
            // DeleteAccountView is the only route given accountViewModel. It also gets connections
            // and onboarding, so it works on the same instances the rest of the graph uses.
            DeleteAccountRoute(
                activity = activity,
                accountViewModel = accountViewModel,
                analyticsViewModel = analyticsViewModel,
                connectionsViewModel = connectionsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                onboardingViewModel = onboardingViewModel,
                accountNavActions = settingsActions.getAccountNavigation
            )
        }
        composable(
            route = "EditAccountEmailView",
            enterTransition = EditAccountEmailEnterTransition,
            exitTransition = EditAccountEmailExitTransition
        ) {
            EditAccountEmailComposable(
                loggedInUserViewModel = loggedInUserViewModel,
                accountNavActions = settingsActions.getAccountNavigation
            )
        }
        composable(
            route = "PromoCodeView",
            enterTransition = PromoCodeEnterTransition,
            exitTransition = PromoCodeExitTransition
        ) {
            PromoCodeComposable(
                loggedInUserViewModel = loggedInUserViewModel,
                accountNavActions = settingsActions.getAccountNavigation
            )
        }
        composable(
            route = "YourDataView",
            enterTransition = YourDataEnterTransition,
            exitTransition = YourDataExitTransition
        ) {
            YourDataComposable(
                loggedInUserViewModel = loggedInUserViewModel,
                analyticsViewModel = analyticsViewModel,
                accountNavActions = settingsActions.getAccountNavigation
            )
        }
        composable(
            route = "TokensView",
            enterTransition = TokensEnterTransition,
            exitTransition = TokensExitTransition
        ) {
            // The parameter activityAccountNavigation receives the whole settingsActions, as
            // AccountRoute and SubscriptionRoute do.
            TokensRoute(
                activityAccountNavigation = settingsActions,
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                tokensViewModel = tokensViewModel
            )
        }
        composable(
            route = "SubscriptionView",
            enterTransition = SubscriptionEnterTransition,
            exitTransition = SubscriptionExitTransition
        ) {
            // SubscriptionRoute is given navController as well as settingsActions, unlike
            // TokensRoute, which navigates only through settingsActions.
            SubscriptionRoute(
                navController = navController,
                analyticsViewModel = analyticsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                tokensViewModel = tokensViewModel,
                accountNavActions = settingsActions
            )
        }
        composable(
            route = "CityView",
            enterTransition = CityEnterTransition,
            exitTransition = CityExitTransition
        ) {
            // CityView is handed no view model, only settingsActions.
            CityRoute(
                settingsNavActions = settingsActions
            )
        }
    }
}
