package app.di;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ApplicationComponent singletonComponent;
    /**
     * Self-reference, so every builder from b() shares this retained instance.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent = this;
    public jg.a_2<yd.a_2> cachedComponent;

    public ActivityRetainedComponentImpl(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Set once per retained component; a() returns whatever this wrapper yields.
        cachedComponent = fe.a_2.a(new SingletonProvider<>());
    }

    @Override
    public final yd.a_2 a() {
        return cachedComponent.get();
    }

    @Override
    public final ActivityComponentBuilder b() {
        return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    public static final class SingletonProvider<T> implements jg.a_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Creates a new be.e_2 on every call; the unchecked cast only fails where a caller
            // uses T.
            return (T) new be.e_2();
        }
    }
}
