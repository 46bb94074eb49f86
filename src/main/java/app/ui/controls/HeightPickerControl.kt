/*
 * Lets the user pick a height, kept between 92 and 214 centimetres, by tapping arrows or dragging
 * the label. HeightPickerContent holds the chosen height as one remembered pair of centimetres and
 * display label. The two arrow clicks and the drag handler each read that pair through
 * currentHeight, replace it with HeightUtils' next or previous entry while the bound allows, and
 * then report the centimetres to heightChanged. Both arrow tints read the same state, so an arrow
 * turns grey once its bound is reached. heightCm is read only to seed the state, and results leave
 * only through heightChanged.
 */
package app.ui.controls

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography
import app.utils.HeightUtils
import io.pellario.tbc.R

// Column with an increment arrow, a vertically draggable height label and a decrement arrow
@Composable
fun HeightPickerContent(
    heightCm: Int,
    heightChanged: (Int) -> Unit,
) {
    // remember has no keys here, so heightCm seeds the state on the first composition only; a
    // different heightCm passed later does not move the picker.
    val selectedHeight = remember {
        // The rounded height is used only if it is a key of heightLabels, giving its (cm, label)
        // pair; if no key matches, the picker starts at the 183 cm pair instead.
        val initialHeight = HeightUtils.roundUpToKnownHeight(heightCm)
            .let { h -> HeightUtils.heightLabels.entries.find { e -> e.key == h }?.let { e -> e.key to e.value } }
            ?: (183 to "6' 0 (183 cm)")
        mutableStateOf(initialHeight)
    }
    val modifierCompanion = Modifier
    Column(modifierCompanion, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

        // Increase button
        // The increment arrow takes the theme colour below 214 and grey at 214 or above. 214
        // is the same bound the increment handler checks.
        val incrementTint = ColorFilter.tint(if (selectedHeight.value.first < 214) MaterialTheme.colors.primary else Color.Gray)
        // Both arrow buttons share this 60 by 50 dp size.
        val buttonWidth = 60.dp
        val buttonHeight = 50.dp
        // The click lambda is rebuilt when selectedHeight or heightChanged differs from the
        // stored ones. Otherwise the stored lambda is reused.
        val incrementClick = remember(selectedHeight, heightChanged) {
            {
                // At 214 or above the tap leaves the state unchanged, but heightChanged below
                // still runs and reports the same centimetres again.
                if (currentHeight(selectedHeight).first < 214) {
                    selectedHeight.value = HeightUtils.nextHeight(currentHeight(selectedHeight))
                }
                heightChanged(currentHeight(selectedHeight).first)
            }
        }
        Image(
            Icons.Filled.ArrowDropUp,
            stringResource(R.string.INCREMENT),
            modifierCompanion.width(buttonWidth).height(buttonHeight)
                .clickable(remember { MutableInteractionSource() }, null, onClick = incrementClick),
            contentScale = ContentScale.Crop,
            colorFilter = incrementTint,
        )

        // Vertically draggable area holding the height text
        val onDelta = remember(selectedHeight, heightChanged) {
            { delta: Float ->
                if (delta > 2f) {
                    // A positive delta over 2 steps one entry down and a negative delta under -2
                    // steps one entry up, against the same 92 and 214 bounds as the arrows. Each
                    // scroll event steps at most once, so a long drag moves several entries as
                    // events arrive, while deltas from -2 to 2 change nothing.
                    if (currentHeight(selectedHeight).first > 92) {
                        selectedHeight.value = HeightUtils.previousHeight(currentHeight(selectedHeight))
                    }
                    heightChanged(currentHeight(selectedHeight).first)
                } else if (delta < -2f) {
                    if (currentHeight(selectedHeight).first < 214) {
                        selectedHeight.value = HeightUtils.nextHeight(currentHeight(selectedHeight))
                    }
                    heightChanged(currentHeight(selectedHeight).first)
                }
                // Returning the whole delta tells the scrollable state it was all consumed, even
                // when nothing moved, so none of it passes on to an enclosing scroll.
                delta
            }
        }
        Box(
            modifierCompanion.height(80.dp).fillMaxWidth()
                .scrollable(rememberScrollableState(onDelta), Orientation.Vertical),
            contentAlignment = Alignment.Center,
        ) {
            Column(modifierCompanion, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Height text
                Text(
                    selectedHeight.value.second,
                    textAlign = TextAlign.Center,
                    style = AppTypography.listSubtitle,
                )
            }
        }

        // Decrease button
        // The decrement arrow takes the theme colour above 92 and grey at 92 or below.
        val decrementTint = ColorFilter.tint(if (selectedHeight.value.first > 92) MaterialTheme.colors.primary else Color.Gray)
        // selectedHeight is the same remembered state object on every recomposition, so in
        // practice only a new heightChanged rebuilds this lambda. As with incrementClick,
        // heightChanged runs on every tap, even at the 92 floor where the state stays put.
        val decrementClick = remember(selectedHeight, heightChanged) {
            {
                if (currentHeight(selectedHeight).first > 92) {
                    selectedHeight.value = HeightUtils.previousHeight(currentHeight(selectedHeight))
                }
                heightChanged(currentHeight(selectedHeight).first)
            }
        }
        Image(
            Icons.Filled.ArrowDropDown,
            stringResource(R.string.DECREMENT),
            modifierCompanion.width(buttonWidth).height(buttonHeight)
                .clickable(remember { MutableInteractionSource() }, null, onClick = decrementClick),
            contentScale = ContentScale.Crop,
            colorFilter = decrementTint,
        )
    }
}

/**
 * The handlers call this at the moment they run rather than capturing the pair, so a remembered
 * lambda reads the latest height and not the one from when it was built.
 */
fun currentHeight(state: MutableState<Pair<Int, String>>): Pair<Int, String> = state.value
