package app.di;

import androidx.lifecycle.h0_2;

import java.util.Set;

public abstract class BaseActivity extends androidx.appcompat.app.c_2 implements
        ee.b_2 {

    /**
     * Created lazily in f(). It is volatile so the double-checked locking there publishes a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        x(new ActivityInjector(this));
    }

    @Override
    public final Object f() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that concurrent first calls build only one
                // manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public final h0_2.b_2 h() {
        // get default ViewModel factory instance
        h0_2.b_2 defaultFactory = super.h();

        // get injected view model component
        be.b_2 viewModelComponent =
                ((be.a_2) c1.g_2.D(be.a_2.class, this))
                        .a();

        // The holder and key set both come from the same view model component lookup just above.
        ae.a_2 factoryHolder = viewModelComponent.b;
        Set<String> keys = viewModelComponent.a;
        // return injected factory
        return new be.d_2(keys, defaultFactory, factoryHolder);
    }
}
