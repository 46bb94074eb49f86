/*
 * Renders a quarter-hour minute picker with an arrow above and below a large minute label. Taps on
 * the arrows and vertical swipes on the label move a locally held time by 15 minutes, and each new
 * time is reported through valueChanged. The caller's value seeds this local state and overwrites
 * it whenever it changes to something new. canDecrement and canIncrement gate the steps and grey
 * out the matching arrow.
 */
package messenger.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import java.time.LocalDateTime

@Composable
internal fun MinuteSelector(
    value: LocalDateTime,
    canDecrement: Boolean,
    canIncrement: Boolean,
    valueChanged: (LocalDateTime) -> Unit
) {
    // draftValue remembers the last caller value adopted, so the effect below can tell a real
    // outside change apart. currentValue is the time the controls edit and display.
    var draftValue by remember { mutableStateOf(value) }
    var currentValue by remember { mutableStateOf(value) }
    // Keyed on value, this reruns whenever the caller passes a new time; if it differs from
    // draftValue, both states take it and local steps are discarded. For example, if value moves
    // from 10:00 to 10:15, then 10:15 != 10:00, so both become 10:15.
    LaunchedEffect(value) {
        if (value != draftValue) {
            draftValue = value
            currentValue = draftValue
        }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            imageVector = Icons.Default.KeyboardArrowUp,
            contentDescription = stringResource(R.string.INCREMENT),
            modifier = Modifier
                .width(60.dp)
                .height(50.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The top arrow steps backwards, so 10:00 becomes 09:45, and the new time is
                    // reported at once. When canDecrement is false, the tap does nothing.
                    if (canDecrement) {
                        currentValue = currentValue.minusMinutes(15)
                        valueChanged(currentValue)
                    }
                },
            contentScale = ContentScale.Crop,
            colorFilter = if (canDecrement) {
                ColorFilter.tint(MaterialTheme.colors.primary)
            } else {
                ColorFilter.tint(Color.Gray)
            }
        )
        Box(
            Modifier
                .width(50.dp)
                .height(40.dp)
                .scrollable(
                    // Vertical swipes step the value by 15 minutes
                    state = rememberScrollableState { delta ->
                        if (canIncrement && delta > 3f && currentValue.minute < 60) {
                            currentValue = currentValue.plusMinutes(15)
                            valueChanged(currentValue)
                        } else if (canDecrement && delta < -3f) {
                            currentValue = currentValue.minusMinutes(15)
                            valueChanged(currentValue)
                        }
                        // Returning the full delta marks it as consumed. Because every callback
                        // past the threshold steps once, one long swipe can move several quarter
                        // hours.
                        delta
                    },
                    orientation = Orientation.Vertical
                ),
            contentAlignment = Alignment.Center
        ) {
            Column {
                Text(
                    text = when (currentValue.minute) {
                        15 -> "15"
                        30 -> "30"
                        45 -> "45"
                        else -> "00"
                    },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h1
                )
            }
        }
        Image(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = stringResource(R.string.DECREMENT),
            modifier = Modifier
                .width(60.dp)
                .height(50.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The bottom arrow steps forward by 15 minutes when canIncrement allows it.
                    // For example, 10:45 becomes 11:00, which the label shows as "00".
                    if (canIncrement) {
                        if (currentValue.minute < 60) {
                            currentValue = currentValue.plusMinutes(15)
                            valueChanged(currentValue)
                        }
                    }
                },
            contentScale = ContentScale.Crop,
            colorFilter = if (canIncrement) {
                ColorFilter.tint(MaterialTheme.colors.primary)
            } else {
                ColorFilter.tint(Color.Gray)
            }
        )
    }
}
