/*
 * Lays out two message counters side by side: the first over the messages, the second over the
 * suggestions. Each is paired with a change handler built from the three shared text states.
 * BoxWithConstraints supplies the available width, so each counter's width is a fixed fraction of
 * it.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography

@Composable
fun DateProposalOptionsContent(messages: List<String>, firstState: MutableState<String>, secondState: MutableState<String>, thirdState: MutableState<String>, suggestions: List<String>) {
    BoxWithConstraints {
        val maxWidth = this.maxWidth
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.Top) {
            // Remembered against all three states, so a new handler is built only when a state
            // instance changes. The states are passed in the order first, third, second.
            val firstHandler = remember(firstState, secondState, thirdState) {
                MessageTextChangeHandler(firstState, thirdState, secondState)
            }
            // The first counter is three tenths of the box width and the second six tenths. For
            // example, a 360dp box gives 108dp and 216dp, each with 16dp padding on its outer
            // edge.
            MessageCounter(
                messages,
                1,
                Modifier
                    .padding(start = 16.dp)
                    .width((0.3f * maxWidth.value).dp),
                AppTypography.listSubtitle,
                firstHandler
            )
            // Remembered on the same three states, but passed in the order third, first, second.
            val secondHandler = remember(thirdState, secondState, firstState) {
                MessageComposeUpdater(thirdState, firstState, secondState)
            }
            MessageCounter(
                suggestions,
                2,
                Modifier
                    .padding(end = 16.dp)
                    .width((0.6f * maxWidth.value).dp),
                AppTypography.listSubtitle,
                secondHandler
            )
        }
    }
}
