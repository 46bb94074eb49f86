/*
 * Acts as a (LocalDateTime) -> Unit callback, so an instance can be passed wherever a picked-time
 * handler is expected. Each call stores the new time in timeState. It then regenerates
 * patchTextState from that time, the connection date's current datetime and timezone, the profile,
 * compoundLabel and the view model's messages.
 */
package messenger.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.MessengerViewModel
import java.time.LocalDateTime

/**
 * Stores a newly picked time and rebuilds the counter message text from it.
 */
class DateTimeChangeHandler(
        private val context: Context,
        private val timeState: MutableState<LocalDateTime?>,
        private val patchTextState: MutableState<String>,
        private val connDate: ConnectionDate,
        private val profile: UserProfile,
                private val viewModel: MessengerViewModel?,
                private val compoundLabel: String,
) : (LocalDateTime) -> Unit{
    override fun invoke(newTime: LocalDateTime) {
        // Must come first, because the next line reads timeState.value back as the new time.
        timeState.value = newTime
        // When viewModel is null, buildTimeChangeMessage receives null for the messages argument.
        patchTextState.value = buildTimeChangeMessage(context, profile, compoundLabel, viewModel?.messages(), connDate.currentDatetime, timeState.value, connDate.timezone)
    }
}
