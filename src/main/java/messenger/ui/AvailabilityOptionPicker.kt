/*
 * Draws one day of an availability option as a clickable cell, followed by one clickable cell for
 * each available slot when the day has a selected slot or showAllSlots is true. The day's colors
 * come from whether the option has a selected or an available slot, and each slot's colors come
 * from its own selected and available flags. The function keeps no state: clicks only reach
 * onDayClick or onSlotClick with the slot, so the caller must pass an updated option for the look
 * to change.
 */
package messenger.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp
import app.utils.DateUtils
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.AvailabilitySlot
import ui.theme.AppTypography.drawerText
import ui.theme.AppTypography.overline

/** Day cell of an availability option; its available slots are listed when the day is selected or [showAllSlots] is set. */
@Composable
fun DrawOptionPicker(
    modifier: Modifier = Modifier,
    option: AvailabilityOption,
    showAllSlots: Boolean = false,
    onDayClick: () -> Unit,
    onSlotClick: (AvailabilitySlot) -> Unit,
) {
    // One rounded shape is shared by the day cell and every slot cell, so they look the same.
    val shape = RoundedCornerShape(4.dp)
    Column(modifier = modifier) {
        // The branches are tested in order, so a day with a selected slot gets the primary fill
        // even if it also has available slots. Only a day with neither falls to light gray.
        val containerColor = when {
            option.hasSelectedSlot() -> MaterialTheme.colors.primary
            option.hasAvailableSlot() -> Color.Blue
            else -> Color.LightGray
        }
        // Each case pairs with the container color above: white on primary, primary on blue, black
        // on light gray.
        val contentColor = when {
            option.hasSelectedSlot() -> Color.White
            option.hasAvailableSlot() -> MaterialTheme.colors.primary
            else -> Color.Black
        }
        // Only the available-but-unselected state gets a primary outline. Selected days and days
        // with no available slot have no border.
        val border = if (!option.hasSelectedSlot() && option.hasAvailableSlot()) {
            BorderStroke(width = 1.dp, color = MaterialTheme.colors.primary)
        } else {
            null
        }
        Surface(
            modifier = Modifier.clickable { onDayClick() },
            shape = shape,
            color = containerColor,
            contentColor = contentColor,
            border = border,
        ) {
            Column(
                modifier = Modifier
                    .width(84.dp)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The day label is formatted in the option's own time zone and uppercased. It and
                // the day number below are struck through when the option has no available slot.
                Text(
                    text = DateUtils.formatDate(option.day, option.timezone).uppercase(),
                    style = drawerText,
                    textDecoration = if (!option.hasAvailableSlot())
                        TextDecoration.LineThrough else null,
                )
                Text(
                    text = option.day.dayOfMonth.toString(),
                    textDecoration = if (!option.hasAvailableSlot())
                        TextDecoration.LineThrough else null,
                )
            }
        }
        // The slot list opens either because a slot of this day is already selected or because the
        // caller forces it with showAllSlots.
        if (option.hasSelectedSlot() || showAllSlots) {
            for (slot in option.slots) {
                // Slots that are not available are skipped entirely, so only available slots
                // produce cells and spacers.
                if (slot.available) {
                    // An 8dp gap comes before every listed slot, which separates the first slot
                    // from the day cell and each later slot from the one above it.
                    Spacer(modifier = Modifier
                        .height(8.dp))
                    // The slot's own selected flag decides its fill, so only the chosen slot is
                    // highlighted while the day cell shows that some slot is selected.
                    val containerColor = when {
                        slot.selected -> MaterialTheme.colors.primary
                        slot.available -> Color.Blue
                        else -> Color.LightGray
                    }
                    val contentColor = when {
                        slot.selected -> Color.White
                        slot.available -> MaterialTheme.colors.primary
                        else -> Color.DarkGray
                    }
                    // As for the day cell, only an unselected slot is outlined.
                    val border = if (!slot.selected && slot.available) {
                        BorderStroke(width = 1.dp, color = MaterialTheme.colors.primary)
                    } else {
                        null
                    }
                    Surface(
                        modifier = Modifier.clickable { onSlotClick(slot) },
                        shape = shape,
                        color = containerColor,
                        contentColor = contentColor,
                        border = border,
                    ) {
                        Column(
                            modifier = Modifier
                                .width(84.dp)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Times are formatted in the option's time zone. Every ":00" is removed from the start,
                            // so "10:00" becomes "10". In the end time, only ":00 PM" is shortened
                            // to "pm".
                            Text(
                                text = DateUtils.formatTime(
                                    slot.start, option.timezone, true, true,
                                ).let { time ->
                                    "${time.replace(":00", "")} - ${DateUtils.formatTime(
                                        slot.end, option.timezone, false, false
                                    ).replace(":00 PM", "pm")}"
                                },
                                modifier = Modifier.padding(vertical = 1.dp),
                                style = overline,
                                textDecoration = if (!slot.available)
                                    TextDecoration.LineThrough else null,
                            )
                        }
                    }
                }
            }
        }
    }
}
