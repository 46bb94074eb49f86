package app.di;

import android.app.Application;

import io.pellario.tbc.App;

public abstract class BaseApplication extends Application implements ee.b_2 {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(
            new dagger.hilt.android.internal.managers.e_2() {});
    public boolean injected = false;

    @Override
    public final Object f() {
        return componentManager.f();
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to one run, even if onCreate is called again.
        if (!injected) {
            injected = true;
            // f() must return an object implementing SelectCityCallbacks, or this cast throws.
            SelectCityCallbacks injector = (SelectCityCallbacks) f();
            App app = (App) this;
            injector.injectApp();
        }
        super.onCreate();
    }
}
