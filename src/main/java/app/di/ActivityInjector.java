package app.di;

import io.pellario.tbc.MainActivity;

public final class ActivityInjector implements d.b_2 {
    public final BaseActivity activity;

    public ActivityInjector(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The flag keeps injection to one run per activity.
        if (!activity.injected) {
            activity.injected = true;
            FacebookTokenSource tokenSource = (FacebookTokenSource) activity.f();
            // Throws ClassCastException unless the activity is a MainActivity.
            MainActivity mainActivity = (MainActivity) activity;
            tokenSource.inject();
        }
    }
}
