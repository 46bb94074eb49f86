/*
 * Hilt's view model component builder. It ignores the saved-state handle and lifecycle it is given
 * and builds a ViewModelMapModule from the two stored parent components.
 */
package app.di;

/**
 * Stored in Hilt's InternalFactoryFactory alongside the key set; keeps both parent components for later view model
 * construction.
 */
public final class ViewModelFactoryHolder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final ApplicationComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelFactoryHolder(ApplicationComponent singletonComponent,
                                  ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Returning this keeps Hilt's chained builder calls working even though the handle is
     * discarded.
     */
    @Override
    public ViewModelFactoryHolder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelFactoryHolder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    /**
     * Each call builds a new ViewModelMapModule, so its 25 providers are created afresh.
     */
    @Override
    public ViewModelMapModule build() {
        return new ViewModelMapModule(singletonComponent, activityRetainedComponent);
    }
}
