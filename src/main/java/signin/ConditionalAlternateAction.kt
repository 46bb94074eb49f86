/*
 * Invoking this runs the wrapped action only when shouldSkip is false.
 */
package signin

class ConditionalAlternateAction(
    val shouldSkip: Boolean,
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (shouldSkip == false) action()
    }
}
