/*
 * Toggles swap mode for one slot: outside swap mode it selects this slot and turns swap mode on.
 * Inside swap mode it clears any selection and turns swap mode off.
 */
package app.profile.edit

internal class SelectAnswerAction(
    private val index: Int,
    private val isSwapping: () -> Boolean,
    private val setSwapping: (Boolean) -> Unit,
    private val select: (Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!isSwapping()) {
            select(index)
            setSwapping(true)
        } else {
            select(null)
            setSwapping(false)
        }
    }
}
