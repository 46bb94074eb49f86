package app.di;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Set;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements
        dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created lazily in generatedComponent(). It is volatile so the double-checked locking there publishes a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that concurrent first calls build only one
                // manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // get default ViewModel factory instance
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        // return injected factory: Hilt looks up the activity component's key set and view model
        // component builder, and wraps the default factory with them
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }
}
