/*
 * Lays out two pickers side by side across the full width, spread to the edges. The first list is
 * 30% of the box width and the second is 60%, with padding and spacing taking the rest. Each
 * picker gets a change handler built from the three selection states. Each handler is remembered,
 * so recompositions reuse it until one of those state objects is replaced.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography

@Composable
fun BoxWithConstraintsScope.AvailabilityOptionsLayout(
    firstItems: List<String>,
    firstSelection: MutableState<String>,
    secondSelection: MutableState<String>,
    thirdSelection: MutableState<String>,
    secondItems: List<String>,
) {
    // Takes the box's max width as a plain dp number, so 300 dp gives a 90 dp first picker and a
    // 180 dp second one.
    val availableWidth = LocalDensity.current.run { maxWidth.value }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        val textStyle = AppTypography.listSubtitle
        // The handler receives the states in the order first, third, second.
        val onFirstSelected = remember(firstSelection, secondSelection, thirdSelection) {
            MessageTextChangeHandler(firstSelection, thirdSelection, secondSelection)
        }
        // Passes 1 as the second argument here, while the second picker passes 0.
        MessageCounter(firstItems, 1, Modifier.padding(start = 16.dp).width((.3f * availableWidth).dp), textStyle, onFirstSelected)
        val onSecondSelected = remember(thirdSelection, secondSelection, firstSelection) {
            // The handler receives the states in the order third, first, second.
            MessageComposeUpdater(thirdSelection, firstSelection, secondSelection)
        }
        MessageCounter(
            secondItems,
            0,
            Modifier.padding(end = 16.dp).width((availableWidth * 0.6f).dp),
            textStyle,
            onSecondSelected
        )
    }
}
