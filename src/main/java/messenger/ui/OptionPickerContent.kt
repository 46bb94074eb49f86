/*
 * Shows the options through MessageCounter with 16dp horizontal padding and list-subtitle styling.
 * Changes go to a ProposalInputCallback built from the view model and both states.
 */
package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.viewmodel.MessengerViewModel
import ui.theme.AppTypography.listSubtitle

@Composable
fun OptionPickerContent(
    options: List<String>,
    indexState: MutableState<Int>,
    viewModel: MessengerViewModel?,
    textState: MutableState<String>
) {
    // Reading the state during composition makes this composable recompose whenever the index
    // changes.
    val selectedIndex = indexState.value

    MessageCounter(
        options,
        selectedIndex,
        Modifier.padding(horizontal = 16.dp),
        listSubtitle,
        ProposalInputCallback(
            viewModel,
            indexState,
            textState
        )
    )
}
