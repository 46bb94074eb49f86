/*
 * Application base that lazily creates its singleton component through Hilt's
 * ApplicationComponentManager. It runs application injection once in onCreate(), before the
 * framework's own onCreate() work.
 */
package app.di;

import android.app.Application;

import app.module.AppModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import io.pellario.tbc.App;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The supplier builds an ApplicationComponent from this application's context module and a new
     * AppModule. The manager calls it when generatedComponent() first needs the component.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(
            new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return new ApplicationComponent(new ApplicationContextModule(BaseApplication.this), new AppModule());
                }
            });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Guards against a second injection if onCreate() runs again on this instance.
        if (!injected) {
            injected = true;
            // generatedComponent() must return an object implementing SelectCityCallbacks, or this cast throws.
            SelectCityCallbacks injector = (SelectCityCallbacks) generatedComponent();
            App app = (App) this;
            injector.injectApp();
        }
        super.onCreate();
    }
}
