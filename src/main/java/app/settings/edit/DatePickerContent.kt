/*
 * Lays out three number steppers in a row for day, month and year, each wired to its own change
 * handler. All three handlers get the same context, text, date, callback and scope, plus the
 * caller-owned day, month, year and visibility states. Each handler receives its own field's state
 * first and the other two after. The caller keeps ownership of every state, so a change a handler
 * makes is read back through `dayState.value` and the others on the next recomposition.
 */
package app.settings.edit

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.R
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import app.ui.controls.NumberStepper

@Composable
fun DatePickerContent(
    context: Context,
    dayState: MutableState<Int>,
    yearState: MutableState<Int>,
    monthState: MutableState<Int>,
    visibilityState: MutableState<Visibility?>,
    text: String,
    date: LocalDate,
    onDateChange: (LocalDate, Visibility) -> Unit,
    scope: CoroutineScope


) {
    Column {
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth()) {
            // The day range is fixed at 1–31 for every month. The stepper shows whatever
            // `dayState` currently holds.
            NumberStepper(stringResource(R.string.DAY), dayState.value, 1, 31, valueChanged =
                BirthdayDateChangeAction(context, dayState, monthState, yearState, visibilityState as MutableState<Visibility>, text, date, onDateChange, scope))
            Spacer(Modifier.width(16.dp))
            NumberStepper(stringResource(R.string.MONTH), monthState.value, 1, 12, valueChanged =
                BirthdayDateChangeHandler(context, monthState, dayState, yearState, visibilityState as MutableState<Visibility>, text, date, onDateChange, scope))
            Spacer(Modifier.width(16.dp))
            // The upper bound is recomputed on each recomposition as the year eighteen years
            // before today. For example, if the current year is Y, the highest selectable year is
            // Y−18.
            NumberStepper(stringResource(R.string.YEAR), yearState.value, 1900, LocalDate.now().minusYears(18).year, valueChanged =
                CounterChangeHandler(context, yearState, dayState, monthState, visibilityState as MutableState<Visibility>, text, date, onDateChange, scope))
            
        }
        Spacer(Modifier.height(16.dp))
    }


}
