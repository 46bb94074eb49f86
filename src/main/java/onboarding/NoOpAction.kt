/*
 * A no-argument callback that ignores the call, for slots that require an action.
 */
package onboarding

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
