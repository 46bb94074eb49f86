/*
 * Selection callback gated by isEnabledState, which is read on every call, so flipping the flag
 * affects the next selection without rebuilding this object; a rejected selection leaves the state
 * untouched.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import kotlin.jvm.internal.Lambda

class VisibilityUpdater(
    val isEnabledState: MutableState<Boolean>,
    val visibilityState: MutableState<Visibility?>,
) : Lambda<Unit>(1), (Visibility) -> Unit {
    override fun invoke(newVisibility: Visibility) {
        // The visibility only changes while the option is enabled
        if (isEnabledState.value) {
            visibilityState.value = newVisibility
        }
    }
}
