package app.di;

import tb.w_2;

/**
 * Supplies the set of view model keys together with the factory holder that BaseActivity.h()
 * passes to its factory.
 */
public final class ViewModelComponentImpl extends AppComponent {
    public final ApplicationComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentImpl(ApplicationComponent singletonComponent,
                                  ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final void inject() {
    }

    @Override
    public final be.b_2 a() {
        // keys of all view models that can be created
        String[] otherKeys = {"io.pellario.tbc.viewmodel.DatesViewModel", "io.pellario.tbc.viewmodel.EventAnswersViewModel",
                "io.pellario.tbc.viewmodel.EventMessengerViewModel", "io.pellario.tbc.viewmodel.FacebookViewModel",
                "io.pellario.tbc.viewmodel.FirebaseAuthViewModel", "io.pellario.tbc.viewmodel.InstagramViewModel",
                "io.pellario.tbc.viewmodel.LikesViewModel", "io.pellario.tbc.viewmodel.LocationViewModel",
                "io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel", "io.pellario.tbc.viewmodel.LoggedInUserViewModel",
                "io.pellario.tbc.viewmodel.MessengerViewModel", "io.pellario.tbc.viewmodel.NotificationViewModel",
                "io.pellario.tbc.viewmodel.OnboardingViewModel", "io.pellario.tbc.viewmodel.SettingsViewModel",
                "io.pellario.tbc.viewmodel.StaticDataViewModel", "io.pellario.tbc.viewmodel.TokensViewModel",
                "io.pellario.tbc.viewmodel.UpcomingEventsViewModel", "io.pellario.tbc.viewmodel.UserViewModel",
                "io.pellario.tbc.viewmodel.UsersViewModel"};
        int ignored = w_2.c;
        // Six names are written directly and 19 are copied after them, filling slots 0 to 24. The
        // array length, the copy count and the size given to w_2.n must all stay 25 together.
        Object[] keys = new Object[25];
        keys[0] = "io.pellario.tbc.viewmodel.AccountViewModel";
        keys[1] = "io.pellario.tbc.viewmodel.AnalyticsViewModel";
        keys[2] = "io.pellario.tbc.viewmodel.AnswersViewModel";
        keys[3] = "io.pellario.tbc.viewmodel.AudioPlayerViewModel";
        keys[4] = "io.pellario.tbc.viewmodel.AudioRecorderViewModel";
        keys[5] = "io.pellario.tbc.viewmodel.ConnectionsViewModel";
        // Copies otherKeys into slots 6 to 24. This throws if otherKeys has fewer than 19 names
        // and drops any beyond 19.
        System.arraycopy(otherKeys, 0, keys, 6, 19);
        w_2 keySet = w_2.n(25, keys);
        ViewModelFactoryHolder factoryHolder = new ViewModelFactoryHolder(singletonComponent, activityRetainedComponent);
        return new be.b_2(keySet, factoryHolder);
    }
}
