package app.di;

/**
 * BaseApplication.onCreate casts its component to SelectCityCallbacks before calling injectApp().
 */
public abstract class ActivityComponentBase implements dagger.hilt.android.internal.managers.c_2.a_2, ee.a_2, SelectCityCallbacks {
}
