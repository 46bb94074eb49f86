package app.di;

/**
 * ViewModelMapModule extends this and returns the class-name-to-provider map from getHiltViewModelMap().
 */
public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
