/*
 * Abstract type that only groups Hilt component interfaces with SelectCityCallbacks and declares
 * no members.
 */
package app.di;

public abstract class ActivityComponentBase implements dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, SelectCityCallbacks {
}
