/*
 * Singleton () -> Unit callback whose invocation does nothing, for callers needing an action.
 */
package app.profile

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
