package app.di;

/**
 * ActivityRetainedComponentImpl fills in a() and b(); b() hands out activity builders.
 */
public abstract class ActivityRetainedComponentBase implements zd.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, ee.a_2 {
}
