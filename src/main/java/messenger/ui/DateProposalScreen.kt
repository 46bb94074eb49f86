/*
 * Lays out a date proposal screen as a full-size column with a titled action header, the
 * availability options, and an 80 dp bottom bar with accept, counter and decline buttons. The
 * three callbacks pass straight through to DateProposalButtonsContent, with onCounterClick wired
 * to its onReply slot, and dateName shown there as the profile name.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.MessengerViewModel
import ui.theme.ThemeColors

@Composable
internal fun ShowDateProposal(
    dateName: String,
    model: MessengerViewModel?,
    onAcceptClick: () -> Unit,
    onCounterClick: () -> Unit,
    onDeclineClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        showActions(
            title = stringResource(R.string.DATE_PROPOSAL),
        )

        // model may be null and is passed on unchanged, so AvailabilityOptionsView decides what a
        // missing model shows.
        AvailabilityOptionsView(model)

        // height comes before fillMaxSize, so the bar stays 80 dp tall and only stretches to the
        // full width.
        Surface(
            modifier = Modifier.height(80.dp).fillMaxSize(),
            color = ThemeColors.resolveColor(18, false), // background color
        ) {
            BoxWithConstraints {
                DateProposalButtonsContent(
                    onAccept = onAcceptClick,
                    onReply = onCounterClick,
                    onDecline = onDeclineClick,
                    profileName = dateName,
                )
            }
        }
    }
}
