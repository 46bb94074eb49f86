/*
 * Shows a date-editing list item. The picker content sits inside a title card with an empty title.
 * A visibility toggle follows only while visibilityState holds a value.
 */
package app.settings.edit

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.topbar.TitleCard
import io.pellario.tbc.model.Visibility
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.DateEditItem(
    yearState: MutableState<Int>,
    context: Context,
    scope: CoroutineScope,
    date: LocalDate,
    text: String,
    dayState : MutableState<Int>,
    monthState : MutableState<Int>,
    onDateChange: (LocalDate, Visibility?) -> Unit,
    visibilityState: MutableState<Visibility?>
) {
    TitleCard(
        title = ""
    ) {
        DatePickerContent(
            context,
            dayState,
            yearState,
            monthState,
            visibilityState,
            text,
            date,
            onDateChange,
            scope
        )
    }
    val visibility = visibilityState.value
    if (visibility != null) {
        // Keyed on the state object, so recompositions reuse one lambda while the same state is
        // passed. Choosing a visibility only writes visibilityState and never calls onDateChange.
        val onVisibilitySelect: (Visibility) -> Unit = remember(visibilityState) {
            {
                visibilityState.value = it
            }
        }
        drawVisibilityToggle(
            visibility,
            onVisibilitySelect
        )
    }
}
