package app.di;

/**
 * Stored in be.b_2 alongside the key set; keeps both parent components for later view model
 * construction.
 */
public final class ViewModelFactoryHolder implements ae.a_2 {
    public final ApplicationComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelFactoryHolder(ApplicationComponent singletonComponent,
                                  ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
