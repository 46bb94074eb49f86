/*
 * Forwards a picked date to onDateChange with the visibility read from visibilityState at call
 * time, not at construction.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import java.time.LocalDate

class DateSelectHandler(val onDateChange: (LocalDate, Visibility) -> Unit, val visibilityState: MutableState<Visibility>): (LocalDate) -> Unit {
	override fun invoke(date: LocalDate) {
		onDateChange(date, visibilityState.value)
	}
}
