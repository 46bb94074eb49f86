package app.di;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ApplicationComponent singletonComponent;
    /**
     * Self-reference, so every builder from activityComponentBuilder() shares this retained instance.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent = this;
    public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> cachedComponent;

    public ActivityRetainedComponentImpl(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Set once per retained component; getActivityRetainedLifecycle() returns whatever this wrapper yields.
        cachedComponent = dagger.internal.DoubleCheck.provider(new SingletonProvider<>());
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return cachedComponent.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    public static final class SingletonProvider<T> implements javax.inject.Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Creates a new RetainedLifecycleImpl on every call; the unchecked cast only fails where a caller
            // uses T.
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
