/*
 * Callable object that flips VISIBLE to HIDDEN or back and passes the result to onChange; any
 * other value passes unchanged.
 */
package app.settings.edit

import io.pellario.tbc.model.Visibility

class VisibilityToggle(
    private val onChange: (Visibility) -> Unit,
    private val visibility: Visibility,
): () -> Unit {
    override fun invoke() {
        val updated = when(visibility) {
            Visibility.VISIBLE -> Visibility.HIDDEN
            Visibility.HIDDEN -> Visibility.VISIBLE
            else -> visibility
        }
        onChange(updated)
    }
}
