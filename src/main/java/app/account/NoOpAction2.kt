/*
 * Provides a zero-argument callback that does nothing when invoked, for places that require one.
 */
package app.account

internal object NoOpAction2 : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
