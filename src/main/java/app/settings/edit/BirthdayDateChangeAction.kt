package app.settings.edit

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import java.time.LocalDate

class BirthdayDateChangeAction(val context: Context, val dayState: MutableState<Int>, val monthState: MutableState<Int>, val yearState: MutableState<Int>, val visibilityState: MutableState<Visibility>, val label: String, val date: LocalDate, val onDateChange: (LocalDate, Visibility) -> Unit, val scope: CoroutineScope): (Int) -> Unit {
	override fun invoke(p1: Int) {
		// The day is stored before validating, so validateDate sees the new day with the current
		// month and year.
		dayState.value = p1
		validateDate(context, scope, yearState.value, monthState.value, dayState.value, date, label, DateSelectHandler(onDateChange, visibilityState))
	}
}
