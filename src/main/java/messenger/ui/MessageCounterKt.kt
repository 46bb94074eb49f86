/*
 * Shows one entry of a list of strings and lets the user step to the previous or next entry with
 * an up arrow, a down arrow or a vertical drag. The position lives in a remembered count that each
 * control changes by one, kept within 0..lastIndex, and after each change onChange receives the
 * new index and its string. Arrow tints are recomputed from count on every recomposition, so an
 * arrow dims once its direction reaches an end of the list.
 */
package messenger.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.AppTypography.listSubtitle

@Composable
fun MessageCounter(
    messages: List<String>,
    index : Int,
    modifier: Modifier = Modifier,
    style : TextStyle = listSubtitle,
    onChange: (Int, String) -> Unit
)
{
    // Seeded from index only on first composition, so later index values are ignored; messages
    // must be non-empty with index in 0..lastIndex, or messages[count] throws.
    var count by remember { mutableStateOf(index) }
    val tintEnabled = MaterialTheme.colors.primary
    val tintDisabled = Color.LightGray

    // Applied to the down arrow, which moves forward: enabled while count < lastIndex, so with
    // three messages it dims at count 2.
    val decrementTint = ColorFilter.tint(
        if (count < messages.lastIndex) tintEnabled else tintDisabled
    )
    // Applied to the up arrow, which moves back: enabled while count > 0.
    val incrementTint = ColorFilter.tint(
        if (count > 0) tintEnabled else tintDisabled
    )

    Column (
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No ripple is drawn because indication is null; the interaction source is remembered so
        // it survives recomposition.
        Image(
            imageVector = Icons.Filled.KeyboardArrowUp,
            contentDescription = stringResource(R.string.INCREMENT),
            modifier = Modifier
                .width(60.dp)
                .height(45.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The up arrow steps back; at count 0 the click is ignored and onChange is not
                    // called.
                    if (count > 0) {
                        count--
                        onChange(count, messages[count])
                    }
                },
            contentScale = ContentScale.Crop,
            colorFilter = incrementTint
        )
        // Vertical swipes step through the messages as well
        Box(
            modifier = Modifier
                .height(60.dp)
                .fillMaxSize()
                .draggable(
                    state = rememberDraggableState { delta ->
                        if (delta > 3f) {
                            // Each drag callback moves at most one step, so one long drag whose
                            // deltas each exceed 3 px can walk through several messages; a
                            // positive delta, a downward drag, moves forward.
                            if (count < messages.lastIndex) {
                                count++
                                onChange(count, messages[count])
                            }
                        } else if (delta < -3f && count > 0) {
                            // Deltas below -3 px move back; deltas from -3 to 3 px change nothing.
                            count--
                            onChange(count, messages[count])
                        }
                    },
                    orientation = Orientation.Vertical
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    messages[count],
                    textAlign = TextAlign.Center,
                    style = style
                )
            }
        }
        Image(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = stringResource(R.string.DECREMENT),
            modifier = Modifier
                .width(60.dp)
                .height(45.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The down arrow moves forward and stops at the last index, matching the
                    // positive drag branch.
                    if (count < messages.lastIndex) {
                        count++
                        onChange(count,  messages[count])
                    }
                },
            contentScale = ContentScale.Crop,
            colorFilter = decrementTint
        )
    }
}
