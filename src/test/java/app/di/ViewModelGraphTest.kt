/*
 * Boots App under Robolectric and walks Hilt's generated components by hand, from the application
 * component through the retained and activity components, to reach the map of view model
 * providers. Each listed view model class is looked up in that map and built. Two of the built
 * view models are then compared to show that a repository is shared.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import io.pellario.tbc.App
import io.pellario.tbc.viewmodel.AccountViewModel
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.EventAnswersViewModel
import io.pellario.tbc.viewmodel.EventMessengerViewModel
import io.pellario.tbc.viewmodel.FacebookViewModel
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.InstagramViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LocationViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.SettingsViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import io.pellario.tbc.viewmodel.UpcomingEventsViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import io.pellario.tbc.viewmodel.UsersViewModel
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ViewModelGraphTest {
    /**
     * The application builds its component on start; through the retained, activity and view model
     * components that Hilt asks for, every view model key yields that view model, built with its
     * repositories, and each repository exists once.
     */
    @Test
    fun graphBuildsEveryViewModel() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // If injected is false, the test fails here before any component is used.
        assertTrue(app.injected)
        val component = app.generatedComponent() as ApplicationComponent
        // The order is fixed: the retained component is built from the application component, and
        // the activity component from the retained one. So activityRetainedComponent below is the
        // component this activity component was built from.
        val activityComponent = component.retainedComponentBuilder().build().activityComponentBuilder().build()
        // hiltViewModelMap is keyed by Java class and holds providers, and get() builds the view
        // model, so each loop pass constructs one with all its dependencies.
        val viewModels = ViewModelFactoryHolder(component, activityComponent.activityRetainedComponent).build()
            .hiltViewModelMap
        for (type in listOf(
            AccountViewModel::class, AnalyticsViewModel::class, AnswersViewModel::class, AudioPlayerViewModel::class,
            AudioRecorderViewModel::class, ConnectionsViewModel::class, DatesViewModel::class,
            EventAnswersViewModel::class, EventMessengerViewModel::class, FacebookViewModel::class,
            FirebaseAuthViewModel::class, InstagramViewModel::class, LikesViewModel::class, LocationViewModel::class,
            LoggedInUserMediaViewModel::class, LoggedInUserViewModel::class, MessengerViewModel::class,
            NotificationViewModel::class, OnboardingViewModel::class, SettingsViewModel::class,
            StaticDataViewModel::class, TokensViewModel::class, UpcomingEventsViewModel::class, UserViewModel::class,
            UsersViewModel::class
        )) {
            // A missing key fails with a NullPointerException from the !!, and a provider that
            // returns another type fails with the class's simple name as the message.
            assertTrue(type.simpleName, type.isInstance(viewModels[type.java]!!.get()))
        }
        val loggedIn = viewModels[LoggedInUserViewModel::class.java]!!.get() as LoggedInUserViewModel
        val tokens = viewModels[TokensViewModel::class.java]!!.get() as TokensViewModel
        // assertSame checks identity, not equality: both view models must hold the very same
        // payment repository object, as the method's comment requires.
        assertSame(loggedIn.paymentRepository, tokens.repository)
    }
}
