/*
 * Builder that Hilt calls to create an activity-level component. It carries the application and
 * retained components into each ViewModelComponentImpl it builds.
 */
package app.di;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final ApplicationComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilder(ApplicationComponent singletonComponent,
                                    ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Returns the same builder without storing the activity, so the built component never receives
     * it.
     */
    @Override
    public ActivityComponentBuilder activity(android.app.Activity activity) {
        return this;
    }

    @Override
    public ViewModelComponentImpl build() {
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
