package app.settings.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

internal class CounterChangeHandler(
    private val context: Context,
    private val yearState: MutableState<Int>,
    private val dayState: MutableState<Int>,
    private val monthState: MutableState<Int>,
    private val visibilityState: MutableState<Visibility>,
    private val title: String,
    private val date: LocalDate,
    private val onDateSelected: (LocalDate, Visibility) -> Unit,
    private val scope: CoroutineScope
) : (Int) -> Unit {
    /**
     * Stores the year before validating, so validateDate gets the new year with the current day
     * and month. Its handler forwards dates with the visibility current at that moment.
     */
    override fun invoke(year: Int) {
        yearState.value = year
        validateDate(
            context, scope, yearState.value, monthState.value, dayState.value, date, title,
            DateSelectedHandler(onDateSelected, visibilityState)
        )
    }
}
