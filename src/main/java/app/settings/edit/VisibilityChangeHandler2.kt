/*
 * Selection callback that stores the chosen visibility in the shared state and then reports the
 * current index and the stored value to onIndexVisibilityChange; the write comes first, so the
 * callback sees the new value.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import kotlin.jvm.internal.Lambda

class VisibilityChangeHandler2(
    val onIndexVisibilityChange: (Int, Visibility?) -> Unit,
    val visibilityState: MutableState<Visibility?>,
    val indexState: MutableState<Int>,
) : Lambda<Unit>(1), (Visibility) -> Unit {
    override fun invoke(visibility: Visibility) {
        visibilityState.value = visibility
        onIndexVisibilityChange(indexState.value, visibilityState.value)
    }
}
