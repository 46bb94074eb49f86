/*
 * Listener that BaseActivity registers in its constructor. On the first context callback it casts
 * the activity's component to FacebookTokenSource and calls inject().
 */
package app.di;

import android.content.Context;

import io.pellario.tbc.MainActivity;

public final class ActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseActivity activity;

    public ActivityInjector(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag makes injection run only once, even if the listener fires again.
        if (!activity.injected) {
            activity.injected = true;
            FacebookTokenSource tokenSource = (FacebookTokenSource) activity.generatedComponent();
            MainActivity mainActivity = (MainActivity) activity;
            tokenSource.inject();
        }
    }
}
