/*
 * Writes a pair of floats into two states, first then second, the inverse of how FloatPairCallback
 * reads them.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState

class FloatPairSetter(
    private val firstValueState: MutableState<Float>,
    private val secondValueState: MutableState<Float>
) : (Float, Float) -> Unit {
    override fun invoke(newFirstValue: Float, newSecondValue: Float) {
        firstValueState.value = newFirstValue
        secondValueState.value = newSecondValue
    }
}
