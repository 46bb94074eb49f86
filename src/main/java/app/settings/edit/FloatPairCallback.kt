/*
 * Reports the current values of two float states to a size callback each time it is invoked,
 * reading them at call time.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState

class FloatPairCallback(
    private val onSizeChanged: (Float, Float) -> Unit,
    private val firstValueState: MutableState<Float>,
    private val secondValueState: MutableState<Float>
) : () -> Unit {
    override fun invoke() {
        onSizeChanged(firstValueState.value, secondValueState.value)
    }
}
