/*
 * Draws one chat message's body, choosing a composable by the ordinal of its content type. Two
 * ranges of ordinals render the plain text in white, one renders a formatted date and time, one
 * renders a tappable map preview of an attached location, and one renders text with links. Any
 * other ordinal draws nothing.
 */
package app.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.utils.DateUtils
import androidx.compose.ui.graphics.Color
import io.pellario.tbc.model.Message
import java.util.TimeZone

@Composable
fun MessageContentRenderer(
    message: Message,
    textSize: Float,
    onClick: () -> Unit
) {
    // Branches follow the declaration order of the content type.
    when (message.message.type.ordinal) {
        in 0..7,
        in 10..21 -> {
            // A null text renders as an empty string rather than skipping the Text.
            val text = message.message.text ?: ""
            // The width cap scales with textSize: a textSize of 400 gives a maximum width of 300
            // dp.
            Text(
                text = text,
                modifier = Modifier
                    .padding(16.dp, 8.dp)
                    .widthIn(max = (0.75f * textSize).dp),
                color = Color.White
            )
        }

        8 -> {
            // Both parts use the device's default time zone. The date is the abbreviated weekday
            // within a week of now and the short month and day otherwise; the time is the full
            // time. The result reads as "<date>, <time>" after the prefix.
            val text = message.message.date?.let { date ->
                val dateStr = DateUtils.formatDateWithOptions(
                    time = date,
                    relative = false,
                    lowercase = false,
                    hideToday = false,
                    abbreviated = true,
                    plural = true,
                    timezone = TimeZone.getDefault().id
                )
                val timeStr = DateUtils.formatTime(
                    time = date,
                    timezone = TimeZone.getDefault().id,
                    stripMeridiem = false,
                    stripZeroMinutes = false
                )
                "\u231a\ufe0f$dateStr, $timeStr"
            } ?: ""

            // A message with no date still draws an empty Text with the same padding and width
            // cap.
            Text(
                text = text,
                modifier = Modifier
                    .padding(16.dp, 8.dp)
                    .widthIn(max = (0.75f * textSize).dp),
                color = Color.White
            )
        }

        9 -> {
            // Nothing is drawn in this branch when the message has no location.
            message.message.location?.let { location ->
                val clickAction = remember(onClick) { { onClick() } }
                Surface(
                    modifier = Modifier
                        .height(200.dp)
                        .clickable(onClick = clickAction)
                ) {
                    EventLocationContent(location).Content()
                }
            }
        }

        22 -> {
            // Unlike the plain-text branches, no text color is passed here, and a null text
            // becomes an empty string.
            LinkifyText(
                text = message.message.text ?: "",
                modifier = Modifier
                    .padding(16.dp, 8.dp)
                    .widthIn(max = (0.75f * textSize).dp)
            )
        }

        else -> {}
    }
}
