/*
 * Hosts the app's navigation graph in a Robolectric activity and drives it by route name, with
 * view models supplied by the Hilt-generated application component. The routes walker flattens
 * nested graphs into a list of route strings, and host builds the controller that both tests
 * navigate on. The first test visits each route in graph order and compares where it actually
 * landed. The second opens the connections screen and checks that a navigation action's arguments
 * reach the screen it opens. host must run before any navigate call.
 */
package app.nav2

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.chat.screens.LikesNavigation
import app.connection.ui.DatesNavigator
import app.di.ApplicationComponent
import app.di.ViewModelFactoryHolder
import app.messages.NavActions
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.App
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import io.pellario.tbc.viewmodel.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.NavigationActions
import kotlin.jvm.internal.Ref
import ui.connections.NavActions as ConnectionsNavigation

/** The whole graph: every route it registers opens its screen without a crash. */
@RunWith(RobolectricTestRunner::class)
class NavGraphRoutesTest {
    /**
     * The rule launches a ComponentActivity and supplies the setContent, runOnUiThread and
     * waitForIdle calls both tests use.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Recurses into nested graphs, so only leaf destinations are listed; a nested graph node adds
     * no entry itself, and a destination with a null route is dropped. The list keeps the graph's
     * iteration order, and the first test compares against it in that order.
     */
    private fun routes(graph: NavGraph): List<String> = graph.flatMap { destination: NavDestination ->
        if (destination is NavGraph) routes(destination) else listOfNotNull(destination.route)
    }

    /** Hosts the graph as TBCApp does, on view models from the application's graph. */
    private fun host(): NavHostController {
        val activity = compose.activity
        // MainActivity configures the (stand-in) billing client before its graph opens; the paywall routes read it.
        Purchases.configure(PurchasesConfiguration.Builder(activity, "REVENUECAT_API_KEY").build())
        // The casts hold only when the running application is App and its generated component is
        // an ApplicationComponent; otherwise the test fails here with a ClassCastException.
        val component = (activity.application as App).generatedComponent() as ApplicationComponent
        val activityComponent = component.retainedComponentBuilder().build().activityComponentBuilder().build()
        // hiltViewModelMap maps each view model class to a provider, and vm creates an instance
        // through that provider.
        val viewModels = ViewModelFactoryHolder(component, activityComponent.activityRetainedComponent).build().hiltViewModelMap
        // The !! throws for a class that is not in the map, so every view model passed to the
        // builder below must be registered in the component.
        fun <T> vm(type: Class<T>): T = type.cast(viewModels[type]!!.get())!!
        // Assigned only when setContent composes; reading it before that throws
        // UninitializedPropertyAccessException.
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            // The arguments follow AppNavHostBuilder's constructor order, and "LoginNav" is the
            // first destination shown.
            NavHost(navController, startDestination = "LoginNav", builder = AppNavHostBuilder(
                0, 0, activity, navController, ConnectionsNavigation(navController), DatesNavigator(navController),
                LikesNavigation(navController), NavActions(navController), SettingsNavActions(navController),
                NavigationActions(navController),
                vm(AccountViewModel::class.java), vm(AnalyticsViewModel::class.java), vm(AnswersViewModel::class.java),
                vm(AudioPlayerViewModel::class.java), vm(AudioRecorderViewModel::class.java),
                vm(ConnectionsViewModel::class.java), vm(DatesViewModel::class.java), vm(FacebookViewModel::class.java),
                vm(FirebaseAuthViewModel::class.java), vm(LikesViewModel::class.java), vm(LocationViewModel::class.java),
                vm(LoggedInUserMediaViewModel::class.java), vm(LoggedInUserViewModel::class.java),
                vm(MessengerViewModel::class.java), vm(NotificationViewModel::class.java),
                vm(OnboardingViewModel::class.java), vm(StaticDataViewModel::class.java), vm(TokensViewModel::class.java),
                vm(UpcomingEventsViewModel::class.java), vm(UserViewModel::class.java), vm(UsersViewModel::class.java),
                Ref.BooleanRef(), false,
            ))
        }
        return navController
    }

    @Test
    fun everyRouteOpens() {
        val navController = host()
        val routes = routes(navController.graph)
        val opened = mutableListOf<String>()
        for (route in routes) {
            // navigate runs on the UI thread, and waitForIdle lets composition settle before
            // currentDestination is read.
            compose.runOnUiThread { navController.navigate(route) }
            compose.waitForIdle()
            // Records the route actually shown, which can differ from the one requested; the !!
            // fails the test if there is no current destination or it has no route.
            opened += navController.currentDestination!!.route!!
        }
        // SignInView first shows the intro pager (once per run); every other route stays on its own screen.
        assertEquals(routes.map { if (it == "SignInView") "IntroPagerView" else it }, opened)
    }

    @Test
    fun theOpeningActionHandsItsValuesToTheScreen() {
        val navController = host()
        // The connections screen is opened first, so the report action navigates from a screen
        // inside the graph.
        compose.runOnUiThread { navController.navigate("ConnectionsView") }
        compose.waitForIdle()
        compose.runOnUiThread { ConnectionsNavigation(navController).openReportConnection("Report Cara", 1) }
        compose.waitForIdle()
        // The label passed to openReportConnection must appear as text on the screen it opens.
        compose.onNodeWithText("Report Cara").assertExists()
    }
}
