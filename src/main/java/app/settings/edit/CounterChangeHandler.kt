package app.settings.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

private class CounterChangeHandler(
    private val context: Context,
    private val monthState: MutableState<Int>,
    private val dayState: MutableState<Int>,
    private val yearState: MutableState<Int>,
    private val visibilityState: MutableState<Visibility>,
    private val title: String,
    private val date: LocalDate,
    private val onDateSelected: (LocalDate, Visibility) -> Unit,
    private val scope: CoroutineScope
) : (Int) -> Unit {
    /**
     * Stores the month before validating, so validateDate2 gets the new month with the current day
     * and year. Its handler forwards dates with the visibility current at that moment.
     */
    override fun invoke(month: Int) {
        monthState.value = month
        validateDate2(
            context, scope, dayState.value, yearState.value, monthState.value, date, title,
            DateSelectedHandler(onDateSelected, visibilityState)
        )
    }
}
