/*
 * A string callback that discards its argument, for slots that require a handler.
 */
package onboarding

object StringIgnoreAction : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
