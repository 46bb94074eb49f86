package app.di;

/**
 * Carries both parent components so an activity scope holds singleton and retained references.
 */
public final class ActivityComponentBuilder {
    public final ApplicationComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilder(ApplicationComponent singletonComponent,
                                    ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
