/*
 * Single-method contract that ActivityInjector uses to trigger activity injection.
 */
package app.di;

public interface FacebookTokenSource {
    void inject();
}
