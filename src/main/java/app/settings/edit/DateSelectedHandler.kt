/*
 * Forwards a picked date together with the visibility held in state, which is read at the moment
 * of each call rather than when the handler is built.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import java.time.LocalDate

internal class DateSelectedHandler(
    private val onDateSelected: (LocalDate, Visibility) -> Unit,
    private val visibilityState: MutableState<Visibility>
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        onDateSelected(date, visibilityState.value)
    }
}
