/*
 * An hour picker with an arrow above and below a scrollable hour readout. All three controls edit
 * the remembered currentSelectedValue and pass each result to valueChanged. A LaunchedEffect keyed
 * on value copies a new value from the caller into that local state. Otherwise local edits survive
 * recomposition. minValue and maxValue bound the steps. The arrow tints show whether another step
 * is allowed, and the readout shows the selected time converted to timezone by DateUtils.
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
import app.utils.DateUtils

@Composable
fun HourSelector(
  value: LocalDateTime,
  timezone: String,
  isTwelveHourFormat: Boolean,
  minValue: LocalDateTime,
  maxValue: LocalDateTime,
  valueChanged: (LocalDateTime) -> Unit,
) {
  // Remember the value state
  var prevSelectedValue by remember { mutableStateOf(value) }
  // The arrows and scrolling edit only currentSelectedValue. prevSelectedValue holds the last
  // value received from the caller, so the effect can tell when a new one arrives.
  var currentSelectedValue by remember { mutableStateOf(value) }
  
  // Update the selected value when the provided value changes
  LaunchedEffect(value) {
    // On first composition prevSelectedValue already equals value, so nothing is overwritten.
    // Later, a different caller value replaces any local edits.
    if (prevSelectedValue != value) {
      prevSelectedValue = value
      currentSelectedValue = prevSelectedValue
    }
  }

  // Descriptions of the increment and decrement arrows
  val incrementText = stringResource(id = R.string.INCREMENT)
  // Both labels are resolved during composition because stringResource is composable and cannot be
  // called from the click lambdas below.
  val decrementText = stringResource(id = R.string.DECREMENT)
  
  Column(
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Up arrow
    Image(
      imageVector = Icons.Default.KeyboardArrowUp,
      contentDescription = incrementText,
      modifier = Modifier
        .width(60.dp)
        .height(50.dp)
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) {
          // Only the hour-of-day fields are compared, so the dates are ignored. valueChanged runs
          // even when no step is taken, sending back the unchanged value.
          if (currentSelectedValue.hour > minValue.hour) {
            currentSelectedValue = currentSelectedValue.minusHours(1)
          }
          valueChanged(currentSelectedValue)
        },
      contentScale = ContentScale.Crop,
      colorFilter = ColorFilter.tint(
        if (currentSelectedValue.hour > minValue.hour) MaterialTheme.colors.primary else Color.LightGray
      )
    )
    
    // Middle box, scrolling vertically changes the hour
    Box(
      modifier = Modifier
        .width(50.dp)
        .height(40.dp)
        .scrollable(
          state = rememberScrollableState { offsetY ->
            if (offsetY > 3f && currentSelectedValue.hour < maxValue.hour) {
              // Each delta event moves at most one hour. A delta above 3 px steps forward and one
              // below -3 px steps back, both limited by the hour fields. A drag made of many small
              // deltas can step several hours.
              currentSelectedValue = currentSelectedValue.plusHours(1)
              valueChanged(currentSelectedValue)
            } else if (offsetY < -3f && currentSelectedValue.hour > minValue.hour) {
              currentSelectedValue = currentSelectedValue.minusHours(1)
              valueChanged(currentSelectedValue)
            }
            // Returning the whole offsetY reports the full delta as consumed, even when the hour
            // did not change, so none of it reaches parent scrollables.
            offsetY
          },
          orientation = Orientation.Vertical
        ),
      contentAlignment = Alignment.Center
    ) {
      Column {
        // Display formatted time
        val formattedTime = Integer.parseInt(DateUtils.getHourInZone(timezone, currentSelectedValue))
        // In 12-hour mode only hours above 12 are shifted: 15 shows as 3, while 12 stays 12 and 0
        // stays 0.
        val displayHour = if (isTwelveHourFormat && formattedTime > 12) formattedTime - 12 else formattedTime
        Text(
          text = "$displayHour",
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.h1
        )
      }
    }
    
    // Down arrow
    Image(
      imageVector = Icons.Default.KeyboardArrowDown,
      contentDescription = decrementText,
      modifier = Modifier
        .width(60.dp)
        .height(50.dp)
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) {
          // This check compares the full date-time against maxValue, not just the hour.
          // valueChanged fires on every click, stepped or not.
          if (currentSelectedValue < maxValue) {
            currentSelectedValue = currentSelectedValue.plusHours(1)
          }
          valueChanged(currentSelectedValue)
        },
      contentScale = ContentScale.Crop,
      colorFilter = ColorFilter.tint(
        if (currentSelectedValue.hour < maxValue.hour) MaterialTheme.colors.primary else Color.LightGray
      )
    )
  }
}
