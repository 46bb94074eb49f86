/*
 * Copies a chosen date and visibility into two Compose states, so anything reading them
 * recomposes; a null visibility is written as null.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import java.time.LocalDate

class DateVisibilityUpdate(
    private val dateState: MutableState<LocalDate?>,
    private val visibilityState: MutableState<Visibility?>
) : (LocalDate, Visibility?) -> Unit {
    override fun invoke(date: LocalDate, visibility: Visibility?) {
        dateState.value = date
        visibilityState.value = visibility
    }
}
