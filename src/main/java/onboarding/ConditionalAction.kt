/*
 * Runs the wrapped action only when the condition equals 1.
 */
package onboarding

class ConditionalAction(
    private val condition: Int,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (condition == 1) action()
    }
}
