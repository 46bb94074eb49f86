/*
 * A no-argument callback that does nothing, for slots that require an action.
 */
package onboarding

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
