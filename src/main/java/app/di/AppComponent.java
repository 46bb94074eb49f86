package app.di;

/**
 * Subclasses supply inject() and getHiltInternalFactoryFactory(); BaseActivity's factory reads it through the ActivityEntryPoint cast.
 */
public abstract class AppComponent implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent, FacebookTokenSource {
}
