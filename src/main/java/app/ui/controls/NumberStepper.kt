/*
 * Builds a vertical stepper: an up arrow, the current number, a down arrow and an optional caption
 * below. The number lives in local remembered state that starts at initial. Taps and vertical
 * scrolls move it by one within min and max and report it through valueChanged. The parent only
 * learns the value through that callback and does not drive the number shown.
 */
package app.ui.controls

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
import ui.theme.AppTypography

/**
 * Shows a number between [min] and [max] that can be changed with the arrow icons
 * or by scrolling vertically over it; an optional [label] is shown below.
 */
@Composable
public fun NumberStepper(label: String? = null, initial: Int, min: Int, max: Int, valueChanged: (Int) -> Unit) {
    // initialize our `count` state with value `initial`
    var count by remember { mutableStateOf(initial) }
    // Because remember has no key, a later change to initial is ignored once composed; the shown
    // value moves only through the controls below.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Each arrow turns gray once the limit in its direction is reached; for example, with max
        // 10 and count 10 the up arrow is drawn gray.
        Image(
            imageVector = Icons.Filled.KeyboardArrowUp,
            contentDescription = stringResource(R.string.INCREMENT),
            contentScale = ContentScale.Crop,
            colorFilter = if (count < max) ColorFilter.tint(MaterialTheme.colors.onPrimary) else ColorFilter.tint(Color.Gray),
            modifier = Modifier.width(60.dp).height(50.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if(count<max) {
                        // At max the tap leaves count unchanged but still calls valueChanged, so
                        // the callback can receive the same value again.
                        count++
                    }
                    valueChanged(count)
                }))

        // scrolling down decreases, scrolling up increases the value
        Box(
            modifier = Modifier.width(60.dp).height(80.dp).scrollable(
                state = rememberScrollableState { delta ->
                    if (delta > 2f && count > min) {
                        // Each scroll callback moves the value by at most one, however large the
                        // delta. Deltas from -2 to 2 change nothing, and unlike taps, valueChanged
                        // fires here only when count actually changes.
                        count--
                        valueChanged(count)
                    } else if (delta < -2f && count < max) {
                        count++
                        valueChanged(count)
                    }
                    // Returning the whole delta marks it as consumed even when the count stayed
                    // the same, so that movement is not left over for an enclosing scrollable
                    // parent.
                    delta
                },
                orientation = Orientation.Vertical),
            contentAlignment = Alignment.Center) {
            Column {
                Text(text=count.toString(), textAlign = TextAlign.Center, style = AppTypography.listSubtitle)
            }
        }

        Image(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = stringResource(R.string.DECREMENT),
            contentScale = ContentScale.Crop,
            colorFilter = if (count > min) ColorFilter.tint(MaterialTheme.colors.onPrimary) else ColorFilter.tint(Color.Gray),
            modifier = Modifier.width(60.dp).height(50.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if(count>min) {
                        // Like the up arrow: at min the value stays put, yet valueChanged still
                        // fires with the unchanged count.
                        count--
                    }
                    valueChanged(count)
                }))

        // The caption is drawn only when a label is given; with null, nothing appears below the
        // down arrow.
        if(label!=null) {
            Text(text = label, color = Color.Gray, style = AppTypography.tabLabel)
        }
    }
}
