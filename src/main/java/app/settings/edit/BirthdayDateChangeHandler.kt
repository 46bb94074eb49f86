package app.settings.edit

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import java.time.LocalDate

class BirthdayDateChangeHandler(val context: Context, val monthState: MutableState<Int>, val dayState: MutableState<Int>, val yearState: MutableState<Int>, val visibilityState: MutableState<Visibility>, val label: String, val date: LocalDate, val onDateChange: (LocalDate, Visibility) -> Unit, val scope: CoroutineScope): (Int) -> Unit {
	/**
	 * The month is stored before validating, so validateDate sees the new month with the current
	 * day and year.
	 */
	override fun invoke(it: Int) {
		monthState.value = it
		validateDate(context, scope, yearState.value, monthState.value, dayState.value, date, label, DateSelectHandler(onDateChange, visibilityState))
	}
}
