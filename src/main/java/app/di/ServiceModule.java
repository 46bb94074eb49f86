/*
 * Retained-component builder that holds the application component. Each build() returns a new
 * ActivityRetainedComponentImpl that shares it.
 */
package app.di;

public final class ServiceModule implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponent singletonComponent;

    public ServiceModule(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    /**
     * The saved-state holder is ignored, and the builder is returned for chaining.
     */
    @Override
    public ServiceModule savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(singletonComponent);
    }
}
