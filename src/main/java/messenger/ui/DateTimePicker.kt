/*
 * Shows an hour selector and a minute selector, separated by a colon, that both edit one
 * remembered LocalDateTime. Each change is clamped to the range from minTime to maxTime before it
 * is stored and passed to onChange, so callers receive in-range times as long as minTime is not
 * after maxTime. currentTime only seeds the state on first composition, because remember has no
 * key, so later changes to that argument are ignored.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime

@Composable
fun showDateTimePicker(
    currentTime: LocalDateTime,
    timezone: String,
    enabled: Boolean,
    minTime: LocalDateTime,
    maxTime: LocalDateTime,
    onChange: (LocalDateTime) -> Unit
) {
    val selectedTime = remember { mutableStateOf(currentTime) }

    // This is the bare Modifier companion, and each child starts its own chain from it, so no
    // modifier settings pass from one child to another.
    val modifier = Modifier

    Column(
        modifier = modifier.padding(vertical = 2.dp)
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the minute selector, this one also gets minValue, maxValue and timezone, and
            // the enabled flag is passed to it as isTwelveHourFormat.
            HourSelector(
                value = selectedTime.value,
                isTwelveHourFormat = enabled,
                valueChanged = {
                    // Keep the picked time within [minTime, maxTime]
                    selectedTime.value = if (it < minTime) {
                        // With minTime 09:00, a pick of 08:00 ends up here, so 09:00 is both
                        // stored and sent to onChange.
                        minTime
                    } else if (it > maxTime) {
                        maxTime
                    } else {
                        it
                    }

                    onChange(selectedTime.value)
                },
                minValue = minTime,
                maxValue = maxTime,
                timezone = timezone
            )

            Text(
                text = ":",
                color = Color.White,
                style = MaterialTheme.typography.h1,
                modifier = modifier.padding(bottom = 6.dp)
            )

            // This selector gets no bounds, only canDecrement and canIncrement, so the clamp below is
            // what enforces them. For example, with maxTime 18:30 a pick of 18:45 is stored and
            // reported as 18:30.
            MinuteSelector(
                value = selectedTime.value,
                canDecrement = selectedTime.value > minTime,
                canIncrement = selectedTime.value < maxTime,
                valueChanged = {
                    selectedTime.value = if (it < minTime) {
                        minTime
                    } else if (it > maxTime) {
                        maxTime
                    } else {
                        // Values in range pass through unchanged, and so does a value equal to a
                        // bound, which then turns off that step direction through canDecrement or
                        // canIncrement.
                        it
                    }

                    onChange(selectedTime.value)
                }
            )
        }
    }
}
