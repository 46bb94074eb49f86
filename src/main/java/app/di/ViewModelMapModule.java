/*
 * Maps 25 view model class names to providers that construct those view models from repositories
 * held by the ApplicationComponent. The constructor runs initialize(), which creates one nested
 * ViewModelProvider per view model and tags it with a fixed index. getHiltViewModelMap() places
 * each provider under its class name. When Hilt asks a provider for an instance, get() switches on
 * that index to choose the constructor and fetch its repositories. getHiltViewModelAssistedMap()
 * returns an empty map on every call.
 */
package app.di;

import io.pellario.tbc.viewmodel.AccountViewModel;
import io.pellario.tbc.viewmodel.AnalyticsViewModel;
import io.pellario.tbc.viewmodel.AnswersViewModel;
import io.pellario.tbc.viewmodel.AudioPlayerViewModel;
import io.pellario.tbc.viewmodel.AudioRecorderViewModel;
import io.pellario.tbc.viewmodel.ConnectionsViewModel;
import io.pellario.tbc.viewmodel.DatesViewModel;
import io.pellario.tbc.viewmodel.EventAnswersViewModel;
import io.pellario.tbc.viewmodel.EventMessengerViewModel;
import io.pellario.tbc.viewmodel.FacebookViewModel;
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel;
import io.pellario.tbc.viewmodel.InstagramViewModel;
import io.pellario.tbc.viewmodel.LikesViewModel;
import io.pellario.tbc.viewmodel.LocationViewModel;
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel;
import io.pellario.tbc.viewmodel.LoggedInUserViewModel;
import io.pellario.tbc.viewmodel.MessengerViewModel;
import io.pellario.tbc.viewmodel.NotificationViewModel;
import io.pellario.tbc.viewmodel.OnboardingViewModel;
import io.pellario.tbc.viewmodel.SettingsViewModel;
import io.pellario.tbc.viewmodel.StaticDataViewModel;
import io.pellario.tbc.viewmodel.TokensViewModel;
import io.pellario.tbc.viewmodel.UpcomingEventsViewModel;
import io.pellario.tbc.viewmodel.UserViewModel;
import io.pellario.tbc.viewmodel.UsersViewModel;

import androidx.lifecycle.ViewModel;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelMapModule extends ViewModelComponentBase {
    /**
     * Each field holds the nested ViewModelProvider, not androidx.lifecycle.ViewModelProvider. All
     * 25 are assigned in initialize() and read by getHiltViewModelMap(), so every field must be
     * set before the map is built.
     */
    public ViewModelProvider accountProvider;
    public ViewModelProvider analyticsProvider;
    public ViewModelProvider answersProvider;
    public ViewModelProvider audioPlayerProvider;
    public ViewModelProvider audioRecorderProvider;
    public ViewModelProvider connectionsProvider;
    public ViewModelProvider datesProvider;
    public ViewModelProvider eventAnswersProvider;
    public ViewModelProvider eventMessengerProvider;
    public ViewModelProvider facebookProvider;
    public ViewModelProvider firebaseAuthProvider;
    public ViewModelProvider instagramProvider;
    public ViewModelProvider likesProvider;
    public ViewModelProvider locationProvider;
    public ViewModelProvider loggedInUserMediaProvider;
    public ViewModelProvider loggedInUserProvider;
    public ViewModelProvider messengerProvider;
    public ViewModelProvider notificationProvider;
    public ViewModelProvider onboardingProvider;
    public ViewModelProvider settingsProvider;
    public ViewModelProvider staticDataProvider;
    public ViewModelProvider tokensProvider;
    public ViewModelProvider upcomingEventsProvider;
    public ViewModelProvider userProvider;
    public ViewModelProvider usersProvider;


    /**
     * Only singletonComponent reaches the providers. initialize() runs before the constructor
     * returns, so the fields are set before any caller can ask for the map.
     */
    public ViewModelMapModule(ApplicationComponent singletonComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent) {
        initialize(singletonComponent, activityRetainedComponent);
    }

    /**
     * Every provider stores the same application component plus its own index, and that index
     * alone decides which constructor get() runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationComponent singletonComponent,
                            final ActivityRetainedComponentImpl activityRetainedComponent) {
        // Indices run 0 to 24 in alphabetical order of class name, matching the case labels in
        // ViewModelProvider.get(). Any new view model needs a fresh index, a new case and a map
        // entry. The size 25 used in getHiltViewModelMap() must also grow.
        this.accountProvider = new ViewModelProvider(singletonComponent, 0);
        // Index 1 leads get() to case 1, which builds AnalyticsViewModel from the preferences and
        // user repositories.
        this.analyticsProvider = new ViewModelProvider(singletonComponent, 1);
        this.answersProvider = new ViewModelProvider(singletonComponent, 2);
        this.audioPlayerProvider = new ViewModelProvider(singletonComponent, 3);
        this.audioRecorderProvider = new ViewModelProvider(singletonComponent, 4);
        this.connectionsProvider = new ViewModelProvider(singletonComponent, 5);
        // Index 6 matches the slot DatesViewModel takes in keys[6] of ViewModelComponentImpl.
        this.datesProvider = new ViewModelProvider(singletonComponent, 6);
        this.eventAnswersProvider = new ViewModelProvider(singletonComponent, 7);
        this.eventMessengerProvider = new ViewModelProvider(singletonComponent, 8);
        this.facebookProvider = new ViewModelProvider(singletonComponent, 9);
        this.firebaseAuthProvider = new ViewModelProvider(singletonComponent, 10);
        this.instagramProvider = new ViewModelProvider(singletonComponent, 11);
        this.likesProvider = new ViewModelProvider(singletonComponent, 12);
        this.locationProvider = new ViewModelProvider(singletonComponent, 13);
        this.loggedInUserMediaProvider = new ViewModelProvider(singletonComponent, 14);
        // Index 15 selects LoggedInUserViewModel, the case that fetches the most repositories,
        // eight in all.
        this.loggedInUserProvider = new ViewModelProvider(singletonComponent, 15);
        this.messengerProvider = new ViewModelProvider(singletonComponent, 16);
        this.notificationProvider = new ViewModelProvider(singletonComponent, 17);
        this.onboardingProvider = new ViewModelProvider(singletonComponent, 18);
        this.settingsProvider = new ViewModelProvider(singletonComponent, 19);
        this.staticDataProvider = new ViewModelProvider(singletonComponent, 20);
        this.tokensProvider = new ViewModelProvider(singletonComponent, 21);
        this.upcomingEventsProvider = new ViewModelProvider(singletonComponent, 22);
        this.userProvider = new ViewModelProvider(singletonComponent, 23);
        // 24 is the highest index. Any value from 25 upward would fall through to the default
        // branch of get() and throw.
        this.usersProvider = new ViewModelProvider(singletonComponent, 24);
    }

    /**
     * Each call builds a new map but reuses the provider objects created in initialize(), so maps
     * from one instance share the same providers.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The size 25 must equal the number of put() calls below. A change to one count
        // without the others leaves the sizes out of step.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(25);
        // Key strings must match the names in ViewModelComponentImpl.getHiltInternalFactoryFactory() character for character.
        // A name missing from either list leaves that view model reachable through one path only.
        mapBuilder.put("io.pellario.tbc.viewmodel.AccountViewModel", accountProvider);
        // Entry order follows the indices 0 to 24, so the Nth put() holds the provider with index
        // N-1. AnalyticsViewModel, the second put, uses index 1.
        mapBuilder.put("io.pellario.tbc.viewmodel.AnalyticsViewModel", analyticsProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.AnswersViewModel", answersProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.AudioPlayerViewModel", audioPlayerProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.AudioRecorderViewModel", audioRecorderProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.ConnectionsViewModel", connectionsProvider);
        // DatesViewModel is the seventh put, at index 6, and the first name copied from otherKeys
        // in ViewModelComponentImpl.
        mapBuilder.put("io.pellario.tbc.viewmodel.DatesViewModel", datesProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.EventAnswersViewModel", eventAnswersProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.EventMessengerViewModel", eventMessengerProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.FacebookViewModel", facebookProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.FirebaseAuthViewModel", firebaseAuthProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.InstagramViewModel", instagramProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.LikesViewModel", likesProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.LocationViewModel", locationProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel", loggedInUserMediaProvider);
        // Names are matched in full. LoggedInUserViewModel and LoggedInUserMediaViewModel share a
        // prefix but are separate keys with separate providers.
        mapBuilder.put("io.pellario.tbc.viewmodel.LoggedInUserViewModel", loggedInUserProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.MessengerViewModel", messengerProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.NotificationViewModel", notificationProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.OnboardingViewModel", onboardingProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.SettingsViewModel", settingsProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.StaticDataViewModel", staticDataProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.TokensViewModel", tokensProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.UpcomingEventsViewModel", upcomingEventsProvider);
        mapBuilder.put("io.pellario.tbc.viewmodel.UserViewModel", userProvider);
        // UsersViewModel is the 25th put, matching the builder size and index 24. UserViewModel
        // just above is a distinct key.
        mapBuilder.put("io.pellario.tbc.viewmodel.UsersViewModel", usersProvider);
        // The wrapper lets Hilt look entries up by Class while the stored keys stay name strings.
        return LazyClassKeyMap.of(mapBuilder.build());
    }

    /**
     * Hilt consults this map for assisted view models. An empty map leaves getHiltViewModelMap()
     * as the only source for every view model here.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Serves all 25 view models with one class, chosen by index. It caches nothing: every get()
     * constructs a new view model and calls get() on each repository provider the chosen
     * constructor needs.
     */
    public static final class ViewModelProvider<T> implements Provider<T> {
        public final ApplicationComponent singletonComponent;
        /**
         * Fixed at construction. Only values 0 to 24 match a case in get().
         */
        public final int index;

        public ViewModelProvider(ApplicationComponent singletonComponent, int index) {
            this.singletonComponent = singletonComponent;
            this.index = index;
        }

        /**
         * The cast to T is unchecked, so a mismatch shows up as a ClassCastException only where
         * the caller uses the result as T.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each case label must equal the index initialize() assigns to that view model's
            // provider, or the map's name would yield a different class.
            switch (index) {
                case 0: // io.pellario.tbc.viewmodel.AccountViewModel
                    // Arguments follow the AccountViewModel constructor's parameter order, not
                    // alphabetical order. The five repositories are fetched from their providers
                    // left to right as written.
                    return (T) new AccountViewModel(
                            singletonComponent.eventRepositoryProvider.get(),
                            singletonComponent.mediaRepositoryProvider.get(),
                            singletonComponent.messengerRepositoryProvider.get(),
                            singletonComponent.notificationRepositoryProvider.get(),
                            singletonComponent.userRepositoryProvider.get()
                    );
                case 1: // io.pellario.tbc.viewmodel.AnalyticsViewModel
                    return (T) new AnalyticsViewModel(
                            singletonComponent.preferencesRepositoryProvider.get(),
                            singletonComponent.userRepositoryProvider.get()
                    );
                case 2: // io.pellario.tbc.viewmodel.AnswersViewModel
                    return (T) new AnswersViewModel(
                            singletonComponent.mediaRepositoryProvider.get()
                    );
                case 3: // io.pellario.tbc.viewmodel.AudioPlayerViewModel
                    // Cases 3 and 4 take no arguments, so creating the audio view models reads
                    // nothing from singletonComponent.
                    return (T) new AudioPlayerViewModel();
                case 4: // io.pellario.tbc.viewmodel.AudioRecorderViewModel
                    return (T) new AudioRecorderViewModel();
                case 5: // io.pellario.tbc.viewmodel.ConnectionsViewModel
                    // ConnectionsViewModel takes the user, event and media repositories in that
                    // order, whereas AccountViewModel starts with the event repository.
                    return (T) new ConnectionsViewModel(
                            singletonComponent.userRepositoryProvider.get(),
                            singletonComponent.eventRepositoryProvider.get(),
                            singletonComponent.mediaRepositoryProvider.get()
                    );
                case 6: // io.pellario.tbc.viewmodel.DatesViewModel
                    // DatesViewModel, index 6, needs only the event repository.
                    return (T) new DatesViewModel(
                            singletonComponent.eventRepositoryProvider.get()
                    );
                case 7: // io.pellario.tbc.viewmodel.EventAnswersViewModel
                    // Cases 2 and 7 have the same single media dependency but build different
                    // classes.
                    return (T) new EventAnswersViewModel(
                            singletonComponent.mediaRepositoryProvider.get()
                    );
                case 8: // io.pellario.tbc.viewmodel.EventMessengerViewModel
                    return (T) new EventMessengerViewModel(
                            singletonComponent.eventRepositoryProvider.get(),
                            singletonComponent.messengerRepositoryProvider.get()
                    );
                case 9: // io.pellario.tbc.viewmodel.FacebookViewModel
                    // authenticationRepositoryProvider is read only here and in case 10, and
                    // facebookRepositoryProvider only here and in case 15.
                    return (T) new FacebookViewModel(
                            singletonComponent.facebookRepositoryProvider.get(),
                            singletonComponent.authenticationRepositoryProvider.get()
                    );
                case 10: // io.pellario.tbc.viewmodel.FirebaseAuthViewModel
                    return (T) new FirebaseAuthViewModel(
                            singletonComponent.authenticationRepositoryProvider.get(),
                            singletonComponent.firebaseRepositoryProvider.get()
                    );
                case 11: // io.pellario.tbc.viewmodel.InstagramViewModel
                    // Cases 11 and 13, InstagramViewModel and LocationViewModel, are built without
                    // any repository.
                    return (T) new InstagramViewModel();
                case 12: // io.pellario.tbc.viewmodel.LikesViewModel
                    return (T) new LikesViewModel(
                            singletonComponent.userRepositoryProvider.get()
                    );
                case 13: // io.pellario.tbc.viewmodel.LocationViewModel
                    return (T) new LocationViewModel();
                case 14: // io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
                    return (T) new LoggedInUserMediaViewModel(
                            singletonComponent.mediaRepositoryProvider.get(),
                            singletonComponent.userRepositoryProvider.get()
                    );
                case 15: // io.pellario.tbc.viewmodel.LoggedInUserViewModel
                    // Eight repository providers are called in a row. If any get() throws, no
                    // LoggedInUserViewModel is created and the exception reaches whoever requested
                    // the view model.
                    return (T) new LoggedInUserViewModel(
                            singletonComponent.preferencesRepositoryProvider.get(),
                            singletonComponent.eventRepositoryProvider.get(),
                            singletonComponent.facebookRepositoryProvider.get(),
                            singletonComponent.firebaseRepositoryProvider.get(),
                            singletonComponent.mediaRepositoryProvider.get(),
                            singletonComponent.messengerRepositoryProvider.get(),
                            singletonComponent.paymentRepositoryProvider.get(),
                            singletonComponent.userRepositoryProvider.get()
                    );
                case 16: // io.pellario.tbc.viewmodel.MessengerViewModel
                    // MessengerViewModel starts with the user repository, while case 22 takes the
                    // event, media and messenger repositories instead.
                    return (T) new MessengerViewModel(
                            singletonComponent.userRepositoryProvider.get(),
                            singletonComponent.eventRepositoryProvider.get(),
                            singletonComponent.messengerRepositoryProvider.get()
                    );
                case 17: // io.pellario.tbc.viewmodel.NotificationViewModel
                    // notificationRepositoryProvider is read only here and in case 0.
                    return (T) new NotificationViewModel(
                            singletonComponent.notificationRepositoryProvider.get()
                    );
                case 18: // io.pellario.tbc.viewmodel.OnboardingViewModel
                    // preferencesRepositoryProvider is read only in cases 1, 15 and this one.
                    return (T) new OnboardingViewModel(
                            singletonComponent.preferencesRepositoryProvider.get()
                    );
                case 19: // io.pellario.tbc.viewmodel.SettingsViewModel
                    // Settings and static data view models, cases 19 and 20, both take only the
                    // user repository.
                    return (T) new SettingsViewModel(
                            singletonComponent.userRepositoryProvider.get()
                    );
                case 20: // io.pellario.tbc.viewmodel.StaticDataViewModel
                    return (T) new StaticDataViewModel(
                            singletonComponent.userRepositoryProvider.get()
                    );
                case 21: // io.pellario.tbc.viewmodel.TokensViewModel
                    // paymentRepositoryProvider is read only here and in case 15.
                    return (T) new TokensViewModel(
                            singletonComponent.paymentRepositoryProvider.get()
                    );
                case 22: // io.pellario.tbc.viewmodel.UpcomingEventsViewModel
                    return (T) new UpcomingEventsViewModel(
                            singletonComponent.eventRepositoryProvider.get(),
                            singletonComponent.mediaRepositoryProvider.get(),
                            singletonComponent.messengerRepositoryProvider.get()
                    );
                case 23: // io.pellario.tbc.viewmodel.UserViewModel
                    return (T) new UserViewModel(
                            singletonComponent.mediaRepositoryProvider.get(),
                            singletonComponent.userRepositoryProvider.get()
                    );
                case 24: // io.pellario.tbc.viewmodel.UsersViewModel
                    // Case 24 needs only the media repository, while UserViewModel in case 23 also
                    // takes the user repository.
                    return (T) new UsersViewModel(
                            singletonComponent.mediaRepositoryProvider.get()
                    );

                default:
                    // Reached only when index lies outside 0 to 24. An index of 25, for example,
                    // throws AssertionError(25), with the index as its message.
                    throw new AssertionError(index);
            }
        }
    }
}
