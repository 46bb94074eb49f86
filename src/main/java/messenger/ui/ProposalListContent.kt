/*
 * Renders a MessageCounter over the current proposals, padded 16 dp on each side, using the count
 * state as the last visible index. A ProposalStateSetter writes the chosen index and message back
 * into the two states.
 */
package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography as TextT

class ProposalListContent(
    private val countState: MutableState<Int>,
    private val messageState: MutableState<String>,
    private val proposalsState: MutableState<List<String>>
) {

    @Composable
    operator fun invoke() {
        val proposals = proposalsState.value
        val lastVisibleIndex = countState.value

        MessageCounter(
            proposals,
            lastVisibleIndex,
            Modifier.padding(horizontal = 16.dp),
            TextT.captionRegular,
            remember(countState, messageState) { ProposalStateSetter(countState, messageState) }
        )
    }
}
