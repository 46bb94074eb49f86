/*
 * Forwards a date with the visibility read from state when invoked. The body matches
 * DateSelectedHandler, but this class is private to its file.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import java.time.LocalDate

private class DateVisibilityHandler(
    private val onDateSelected: (LocalDate, Visibility) -> Unit,
    private val visibilityState: MutableState<Visibility>
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        onDateSelected(date, visibilityState.value)
    }
}
