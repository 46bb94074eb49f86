/*
 * Built by ActivityComponentBuilder with the application and retained components, which it passes
 * on unchanged to a ViewModelFactoryHolder. ActivityInjector reaches its inject() through
 * FacebookTokenSource. getHiltInternalFactoryFactory() rebuilds its 25-entry key map on every
 * call.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

/**
 * Supplies the set of view model keys together with the factory holder that BaseActivity.getDefaultViewModelProviderFactory()
 * passes to its factory.
 */
public final class ViewModelComponentImpl extends AppComponent {
    public final ApplicationComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Both parents are stored only to be handed to the ViewModelFactoryHolder created in
     * getHiltInternalFactoryFactory().
     */
    public ViewModelComponentImpl(ApplicationComponent singletonComponent,
                                  ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Empty, so the injection that ActivityInjector runs sets no fields on the activity.
     */
    @Override
    public final void inject() {
    }

    /**
     * Called through the ActivityEntryPoint interface. Each call allocates a fresh key map and
     * holder, and nothing is cached here.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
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
        // Six names are written directly and 19 are copied after them, filling slots 0 to 24. The
        // array length, the copy count and the size given to MapBuilder must all stay 25 together.
        Object[] keys = new Object[25];
        keys[0] = "io.pellario.tbc.viewmodel.AccountViewModel";
        keys[1] = "io.pellario.tbc.viewmodel.AnalyticsViewModel";
        keys[2] = "io.pellario.tbc.viewmodel.AnswersViewModel";
        keys[3] = "io.pellario.tbc.viewmodel.AudioPlayerViewModel";
        keys[4] = "io.pellario.tbc.viewmodel.AudioRecorderViewModel";
        keys[5] = "io.pellario.tbc.viewmodel.ConnectionsViewModel";
        // Copies otherKeys[0..18] into keys[6..24], so keys[6] becomes DatesViewModel and keys[24]
        // becomes UsersViewModel.
        System.arraycopy(otherKeys, 0, keys, 6, 19);
        MapBuilder<String, Boolean> keySet = MapBuilder.newMapBuilder(25);
        // The true values act only as presence markers. The cast holds because every slot was
        // filled with a String.
        for (Object key : keys) keySet.put((String) key, true);
        ViewModelFactoryHolder factoryHolder = new ViewModelFactoryHolder(singletonComponent, activityRetainedComponent);
        // LazyClassKeyMap lets entries keyed by name strings be looked up by Class, and the holder
        // is stored alongside that key map.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keySet.build()), factoryHolder);
    }
}
